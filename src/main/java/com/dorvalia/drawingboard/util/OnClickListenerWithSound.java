/*
 * Wraps a click listener so each click first starts a sound through SoundService, then runs the
 * subclass's onSoundClick.
 */
package com.dorvalia.drawingboard.util;

import android.net.Uri;
import android.view.View;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.service.SoundService;

/**
 * 自定义onClickListener
 */

public abstract class OnClickListenerWithSound implements View.OnClickListener {

    private Uri soundLocalPath;
    private boolean isLoop;

    /**
     * 初始化点击监听，使用默认点击音效
     */
    public OnClickListenerWithSound() {
        // The default click sound is the raw click sound and isLoop stays false.
        soundLocalPath = Uri.parse("android.resource://" + SystemUtil.getPackageName(BaseApp.getContext()) + "/" + R.raw.sound_click);
    }

    /**
     * 初始化点击监听，同时设置点击音效
     * @param isLoop 是否循环播放
     * @param soundLocalPath 音效资源
     */
    public OnClickListenerWithSound(boolean isLoop, Uri soundLocalPath){
        // With a null soundLocalPath nothing plays: startPlaySound catches the resulting
        // IllegalStateException and releases its player. onSoundClick still runs.
        this.isLoop = isLoop;
        this.soundLocalPath = soundLocalPath;
    }

    @Override
    public void onClick(View v) {
        // An exception thrown by onSoundClick is logged here rather than crashing the app. A
        // runtime exception that escapes startPlaySound skips onSoundClick entirely.
        try{
            SoundService.startPlaySound(BaseApp.getContext(), soundLocalPath, isLoop);
            onSoundClick(v);
        }catch (Exception e){
            LogUtil.e(AppConfig.APP_TAG + "OnClickListenerWithSound", e.toString());
        }
    }

    public abstract void onSoundClick(View v);
}
