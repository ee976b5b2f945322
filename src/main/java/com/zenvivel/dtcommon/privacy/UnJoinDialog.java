/*
 * The constructor builds and shows an AlertDialog, so the dialog is already on screen before
 * setOkClick can attach the callback. A button pressed before that is ignored by the null checks.
 * Each button reports to unJoin.
 */
package com.zenvivel.dtcommon.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Second-chance dialog shown when the agreement is refused; it shows itself when created and
 * reports the answer to the UnJoin set on it.
 */
public class UnJoinDialog {

    private UnJoin unJoin;

    public UnJoinDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("您需要同意《用户协议》和《隐私政策》才能继续使用本软件。")
                .setCancelable(false)
                .setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (unJoin != null) {
                            // AlertDialog buttons dismiss the dialog themselves, so the callback
                            // does not need to close it.
                            unJoin.onOkClick();
                        }
                    }
                })
                .setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (unJoin != null) {
                            unJoin.onUnOKClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns this so the call can be chained onto the constructor, as in new
     * UnJoinDialog(context).setOkClick(unJoin).
     */
    public UnJoinDialog setOkClick(UnJoin unJoin) {
        this.unJoin = unJoin;
        return this;
    }

    public interface UnJoin {
        void onOkClick();

        void onUnOKClick();
    }
}
