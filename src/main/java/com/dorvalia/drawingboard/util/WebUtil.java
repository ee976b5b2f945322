/*
 * Opens the in-app WebViewActivity, passing an optional bundle under the shared BUNDLE key.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvalia.common.util.BasicWebUtil;
import com.dorvalia.common.util.ToastUtil;
import com.zenvivel.dtcommon.privacy.WebViewActivity;
import com.dorvalia.drawingboard.Constant;

public class WebUtil extends BasicWebUtil {

    //    <!—-H5URL跳转-->
    public static void redirect2WebLocal(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            // A null bundle starts the page with no extras.
            if (bundle != null) {
                intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If starting the activity throws, the user sees a toast instead of a crash.
            ToastUtil.showToast(context, "加载失败！");
        }
    }

}
