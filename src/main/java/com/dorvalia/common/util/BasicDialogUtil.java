/*
 * Creates, configures and shows a DialogCommonNotice in one call, and returns it so the caller can
 * change or dismiss it later. The longer overload reuses the short one, so it sets its button
 * captions after the dialog is already showing.
 */
package com.dorvalia.common.util;

import android.app.Activity;

import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.ICommonDialog;

/**
 * 通用弹窗工具类
 */
public class BasicDialogUtil {

    public static DialogCommonNotice showCommonNotice(Activity activity, String msg, ICommonDialog iCommonDialog) {
        DialogCommonNotice dialog = new DialogCommonNotice(activity);
        dialog.setMsgTxt(msg);
        dialog.setiCommonDialog(iCommonDialog);
        dialog.show();
        return dialog;
    }

    public static DialogCommonNotice showCommonNotice(Activity activity, String sureTxt, String cancelTxt, String msg, ICommonDialog iCommonDialog) {
        DialogCommonNotice dialog = showCommonNotice(activity, msg, iCommonDialog);
        dialog.setSureTxt(sureTxt);
        dialog.setCancelTxt(cancelTxt);
        return dialog;
    }
}
