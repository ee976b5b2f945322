/*
 * Builds the privacy-agreement notice from two string resources placed around two clickable
 * titles. Each title opens an in-app web page and passes an event key to UMUtil. The finished text
 * goes into a non-cancelable DialogCommonNotice, whose agree and refuse buttons report to the
 * ICommonDialog the caller passes in.
 */
package com.dorvalia.drawingboard.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.dorvalia.common.util.BasicDialogUtil;
import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;

/**
 * dialog util
 */
public class DialogUtil extends BasicDialogUtil {

    public static void showAgreementDialog(final Activity activity, ICommonDialog iCommonDialog){
        // Pieces are appended in reading order: the first resource text, the user agreement title,
        // the joining "及", the privacy title, then the second resource text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(activity.getResources().getString(R.string.agreement_dialog1));
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder("《用户协议》");
        // NoUnderLineSpan receives the link and title as well. The click itself is handled by the
        // ILinkSpan set next, which opens the page through WebUtil.
        BasicStringUtil.NoUnderLineSpan noUnderLineSpan1 = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_SERVICE, "《用户协议》");
        noUnderLineSpan1.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《用户协议》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2WebLocal(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_FuWuXieYi", "点击");
            }
        });
        // The range from 0 to the title length covers every character of the title.
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as "及", out of the clickable
        // span.
        spannableString1.setSpan(noUnderLineSpan1, 0, "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString1);
        spannableStringBuilder.append("及");
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder("《隐私政策》");
        BasicStringUtil.NoUnderLineSpan noUnderLineSpan2 = new BasicStringUtil.NoUnderLineSpan(activity, "https://docs.example/privacy", "《隐私政策》");
        noUnderLineSpan2.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《隐私政策》");
                bundle.putString(Constant.IntentKeys.WEB_URL, "https://docs.example/privacy");
                WebUtil.redirect2WebLocal(activity, bundle);
                UMUtil.getInstance(activity).functionAction("QD_YinSiZhengCe", "点击");
            }
        });
        spannableString2.setSpan(noUnderLineSpan2, 0, "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(activity.getResources().getString(R.string.agreement_dialog2));
        final DialogCommonNotice dialogCommonNotice = new DialogCommonNotice(activity);
        dialogCommonNotice.setMsgTxt(spannableStringBuilder);
        dialogCommonNotice.setSureTxt("同意");
        // The close control is hidden and the cancel button is shown with the label 拒绝. With the
        // two cancelable settings below, closing the dialog goes through one of its two buttons.
        dialogCommonNotice.setCloseShow(false);
        dialogCommonNotice.setCancelTxt("拒绝");
        dialogCommonNotice.setTextGravity(Gravity.LEFT);
        dialogCommonNotice.setCancelShow(true);
        dialogCommonNotice.setCanceledOnTouchOutside(false);
        dialogCommonNotice.setCancelable(false);
        dialogCommonNotice.setiCommonDialog(iCommonDialog);
        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away. In that case the call is skipped, and the caller's ICommonDialog receives nothing.
        if (!activity.isFinishing())
            dialogCommonNotice.show();
    }

    public static void showSplashActivity(final Context context){

    }

}
