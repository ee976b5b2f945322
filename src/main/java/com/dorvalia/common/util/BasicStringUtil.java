/*
 * Holds a ClickableSpan that passes clicks to an optional ILinkSpan callback. Its text keeps the
 * theme's link color but is drawn without an underline.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字工具类
 */
public class BasicStringUtil {

    /**
     * 无下划线的可点击链接
     */
    public static class NoUnderLineSpan extends ClickableSpan {
        private Context context;
        private String url;
        private String title;
        private ILinkSpan iLinkSpan;

        public NoUnderLineSpan(Context context, String url, String title) {
            this.context = context;
            this.url = url;
            this.title = title;
        }

        public void setiLinkSpan(ILinkSpan iLinkSpan) {
            this.iLinkSpan = iLinkSpan;
        }

        @Override
        public void onClick(View widget) {
            // A click before setiLinkSpan has been called does nothing.
            if (iLinkSpan != null) {
                iLinkSpan.clickLink();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the link color and the underline; only the underline is
            // turned off afterwards, so the color stays.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        public interface ILinkSpan {
            void clickLink();
        }
    }
}
