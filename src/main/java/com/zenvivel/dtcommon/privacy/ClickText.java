/*
 * Each span is fixed at construction to one of the two legal pages. On click, a listener set with
 * setTextClickListener takes priority; otherwise the span builds a Bundle from Constant and hands
 * it to WebUtil.redirect2WebLocal.
 */
package com.zenvivel.dtcommon.privacy;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.util.WebUtil;

/**
 * Link on 《用户协议》 (isAgreement true) or 《隐私政策》 (false): opens that page in WebViewActivity,
 * unless a listener set with setTextClickListener takes the click.
 */
public class ClickText extends ClickableSpan {
    private Context context;
    private boolean isAgreement;
    private onPrivacyPolicyTextClickListener textClickListener;

    public ClickText(Context context, boolean isAgreement) {
        this.context = context;
        this.isAgreement = isAgreement;
    }

    public void setTextClickListener(onPrivacyPolicyTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (textClickListener != null) {
            textClickListener.onTextClick();
            // Returning here means the listener fully replaces the built-in navigation, and the
            // page is not opened.
            return;
        }
        Bundle bundle = new Bundle();
        // The title and the URL come from the same flag, so a span always pairs the right title
        // with its page.
        bundle.putString(Constant.IntentKeys.TITLE, isAgreement ? "《用户协议》" : "《隐私政策》");
        bundle.putString(Constant.IntentKeys.WEB_URL, isAgreement ? Constant.AGREEMENT_SERVICE : Constant.AGREEMENT_PRIVATE);
        // The Context saved at construction is the one used to open the page, so it must still be
        // usable when the user clicks.
        WebUtil.redirect2WebLocal(context, bundle);
    }

    public interface onPrivacyPolicyTextClickListener {
        void onTextClick();
    }
}
