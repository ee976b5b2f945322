/*
 * Keeps the running Application instance and the default display's width and height in static
 * fields, filled once in onCreate, so other code can read them without a Context. The getters
 * return null or zero until onCreate has run.
 */
package com.dorvalia.common;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

/**
 * 基础Application
 */
public class BasicApplication extends Application {

    private static Context context;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else can call getContext; BasicConfig.APP_TAG builds its value
        // from this context when that class is first loaded.
        context = this;

        initScreen();
    }

    public static BasicApplication getContext() {
        return (BasicApplication) context;
    }

    private void initScreen() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        setScreenWidth(wm.getDefaultDisplay().getWidth());
        setScreenHeight(wm.getDefaultDisplay().getHeight());
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        BasicApplication.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        BasicApplication.screenHeight = screenHeight;
    }

}
