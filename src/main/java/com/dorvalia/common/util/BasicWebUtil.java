package com.dorvalia.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.zenvivel.dtcommon.privacy.WebViewActivity;

public class BasicWebUtil {

    /**
     * 调用浏览器打开网页
     */
    public static void redirect2WebExplorer(Context activity, String redirectUrl) {
        try {
            // Any failure to start an activity, for example no handler for the URI, shows a toast
            // instead of crashing.
            Uri uri = Uri.parse(redirectUrl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ToastUtil.showToast(activity, "加载失败！");
        }
    }

    /**
     * 跳转商城评分
     */
    public static void jumpMarketRate(Context con) {
        jumpMarketRate(con, BasicSystemUtil.getPackageName(con));
    }

    /**
     * 跳转商城评分
     */
    public static void jumpMarketRate(Context con, String markId) {
            Uri uri = Uri.parse("market://details?id=" + markId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // On MIUI the intent is pinned to the Xiaomi market package. startActivity is not
            // guarded here, so a device with no market app throws ActivityNotFoundException.
            if (BasicSystemUtil.isMIUI()) {
                intent.setPackage("com.xiaomi.market");
            }
            // NEW_TASK is needed because con may be a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(intent);
    }

    /**
     * 跳转到应用的市场页面
     *
     * @param packageName        市场应用包名
     * @param marketActivityName 市场应用的Activity类名
     * @param id                 要打开的应用id
     * @param context            上下文
     * @return 是否跳转成功
     */
    public static boolean jumpMarket(String packageName, String marketActivityName, String id, Context context) {
        try {
            // The launch intent is null when packageName is not installed. The resulting
            // NullPointerException is caught and false is returned.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            ComponentName componentName = new ComponentName(packageName, marketActivityName);
            intent.setComponent(componentName);
            intent.setData(Uri.parse("market://details?id=" + id));
            context.startActivity(intent);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    /**
     * 加载html
     *
     * @param content 内容
     * @param wvOrder 显示内容的WebView
     */
    public static void loadWeb(String content, WebView wvOrder) {
        //对html进行处理，图片宽度铺满
        String html = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:0px;margin-left:0px;margin-top:0px;word-wrap:break-word;}</style></header>"
                + "<body><p style=\"white-space: pre-wrap;\">" + content + "</p></body></html>";
        // webView里设置html字符串，编码为utf-8
        html = html.replaceAll("<img", "<img width='100%'").replaceAll("<a(?=[\\s>])", "<span").replaceAll("</a>", "</span>");
        // The content is inserted into the markup as raw HTML. Every <img is forced to full width
        // and every a tag becomes a span, so links are not clickable.
        wvOrder.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * 调用内置浏览器打开网页
     */
    public static void redirect2WebLocal(Context activity, Bundle args) {
        try {
            Intent intent = new Intent();
            // Extras are wrapped under the BUNDLE key. WebViewActivity reads them from there.
            intent.setClass(activity, WebViewActivity.class);
            if (args != null) {
                intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, args);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(activity, "加载失败！");
        }
    }
}
