/*
 * Starts the app's external libraries in a fixed order: analytics through UMPostUtils, then
 * TTManagerHolder and API_TX_Manager initialisation, then a delayed start of both. One shared
 * instance keeps the Context it was first built with, and the init and start calls use that
 * context.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.os.Handler;

import api.API_TX_Manager;

import com.blankj.utilcode.util.Utils;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.drawingboard.Constant;

public class SdkUtil {
    private static SdkUtil instance;
    private Context context;

    public SdkUtil(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton without locking; once the instance exists, the context passed to later calls
     * is ignored.
     */
    public static SdkUtil getInstance(Context context) {
        if (instance == null)
            instance = new SdkUtil(context);
        return instance;
    }

    public void initAllSdks() {
        initUM();
        TTManagerHolder.init(context, "TT_APP_ID_PLACEHOLDER", true, false);

        if (API_TX_Manager.getInstance() != null) {
            API_TX_Manager.getInstance().init(context, Constant.GDT_APP_ID);
        }

        startADVSdk();
    }

    private void startADVSdk() {
        // The no-arg Handler posts to the calling thread's Looper. After 150 ms both libraries
        // start only when TTManagerHolder is not yet ready and SMHolder reports data for this
        // context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TTManagerHolder.getIsSdkReady()
                        && SMHolder.Companion.getInstance().getHasADVData(context)) {
                    TTManagerHolder.start();
                    if (API_TX_Manager.getInstance() != null)
                        API_TX_Manager.getInstance().start();
                }
            }
        }, 150);
    }

    public void initUM() {
        String channel = UMUtil.getUmengChannel(Utils.getApp());
        UMPostUtils.INSTANCE.init(Utils.getApp(), ChannelMgr.getUmengKey(Utils.getApp()), channel);
    }
}
