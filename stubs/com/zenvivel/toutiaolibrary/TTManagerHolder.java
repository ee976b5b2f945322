// Stand-in for the ad SDK's manager (not served by any registry here): init only records that
// it ran; the SDK never becomes ready, since there are no ads.
package com.zenvivel.toutiaolibrary;

import android.content.Context;

public class TTManagerHolder {
    private static boolean initSuccess = false;

    public static void init(Context context, String appId, boolean useTextureView, boolean debug) {
        initSuccess = true;
    }

    public static boolean getInitSuccess() {
        return initSuccess;
    }

    public static boolean getIsSdkReady() {
        return false;
    }

    public static void start() {
    }
}
