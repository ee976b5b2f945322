/*
 * Inflates the splash layout directly into this FrameLayout and keeps references to its container,
 * logo image and skip text. Both constructors run the same init, so the layout is present whether
 * the view is created in code or from XML.
 */
package com.dorvalia.drawingboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.switchmodel.splash.SplashView;
import com.dorvalia.drawingboard.R;

public class ViewSplash extends FrameLayout {

    private Context context;
    private FrameLayout splashContainer;
    private ImageView imgLogo;
    private SplashView idoSplash;
    private TextView splashSkip;

    public ViewSplash(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // attachToRoot is true, so inflate returns this FrameLayout and the lookups below search
        // the same tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_splash, this, true);
        splashContainer = rootView.findViewById(R.id.container);
        imgLogo = findViewById(R.id.logo_icon);
        splashSkip = findViewById(R.id.splash_skip);

    }
}
