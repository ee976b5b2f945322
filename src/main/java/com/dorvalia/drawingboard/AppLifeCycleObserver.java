/*
 * Decides whether to open FetchADActivity when the observed owner returns to the foreground.
 * onCreate and onStop record a timestamp, and onStart compares the time since then with
 * AppConfig.getHideDuration(). The first onStart is skipped, and the launch also requires the
 * KGSManager status to be true, no FetchADActivity in the stack, checkLimit() to pass and no half
 * splash showing. nowShowActivityName is public state that checkLimit() reads.
 */
package com.dorvalia.drawingboard;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.dtbus.ggs.KGSManager;
import com.dorvalia.drawingboard.view.activity.FetchADActivity;

/**
 * 监听app的生命周期变化
 */
public class AppLifeCycleObserver implements DefaultLifecycleObserver
{
    private static final String TAG = "AppLifeCycleObserver";

    /**
     * Cleared on the first onStart, so the start that follows creation never launches
     * FetchADActivity.
     */
    private boolean isOnCreate=true;

    /**
     * Set in both onCreate and onStop, so the gap is measured from creation until the first stop.
     */
    private long mLastBackgroundTS;//上次切换到后台时间

    private static final long DEFAULT_TIME_GAP = 1000;

    public String nowShowActivityName;

    private String[] limitName={
            "SplashActivity",
            "FetchADActivity",
            "ActivityLaunch",
            "Stub_Standard_Portrait_Activity"
    };

    public interface ForegroundListener{
    }



    @Override public void onCreate(LifecycleOwner owner){
        Log.d(TAG, "onCreate: ");
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override public void onStart(LifecycleOwner owner)
    {
        if (isOnCreate){
            isOnCreate=false;
            return;
        }

        // If this is false, onStart returns before checkLimit(), so lastTime is left unchanged.
        boolean adOpen = KGSManager.Companion.getKGStatus(KGSManager.Companion.getGDT(), Utils.getApp());
        Log.d(TAG, "onStart: " + owner.getClass().getSimpleName()+" adOpen: "+adOpen);
        if (!adOpen)return;

        //在后台停留超过隐藏时长后回到前台，打开FetchADActivity
        if (System.currentTimeMillis()-mLastBackgroundTS >= AppConfig.getHideDuration()){
            if (!ActivityUtils.isActivityExistsInStack(FetchADActivity.class) )
            {
                if (!checkLimit()){
                    if (!InteractionADUtils.INSTANCE.isShowHalfSplashIng()){
                        Log.e("aabb","FetchADActivity.actionStart(Utils.getApp());");
                        FetchADActivity.actionStart(Utils.getApp());
                    }
                }
            }
        }
    }

    private long lastTime=0;

    /**
     * Returns true, which blocks the launch, when called within 1000 ms of the last call that got
     * past this throttle, or when the current activity's simple name is in limitName.
     */
    private boolean checkLimit(){
        if (System.currentTimeMillis()-lastTime<1000)return true;
        lastTime=System.currentTimeMillis();
        Log.e("aabb","当前checkLimit的："+nowShowActivityName);
        if (!TextUtils.isEmpty(nowShowActivityName)){
            // Only the last dot-separated segment is compared, so "com.x.SplashActivity" gives
            // "SplashActivity", which matches.
            String []tName=nowShowActivityName.split("\\.");
            for (String s:limitName){
                if (s.equals(tName[tName.length-1]))return true;
            }


        }
        return false;
    }

    @Override public void onResume(LifecycleOwner owner)
    {
        Log.d(TAG, "onResume: ");

    }

    @Override public void onPause(LifecycleOwner owner){
        Log.d(TAG, "onPause: ");
    }

    /**
     * 切换到后台，记录当前后台时间
     */
    @Override public void onStop(LifecycleOwner owner){
        Log.d(TAG, "onStop: " + owner.getClass().getSimpleName());
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override public void onDestroy(LifecycleOwner owner){
        Log.d(TAG, "onDestroy: ");

    }

}
