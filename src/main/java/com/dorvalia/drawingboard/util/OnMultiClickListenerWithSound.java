/*
 * Adds a click sound to OnMultiClickListener: each onClick first runs the parent's handling, then
 * starts the configured sound through SoundService.
 */
package com.dorvalia.drawingboard.util;

import android.net.Uri;
import android.view.View;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.service.SoundService;

public abstract class OnMultiClickListenerWithSound extends OnMultiClickListener {

    private Uri soundLocalPath;
    private boolean isLoop;

    /**
     * 初始化点击监听，使用默认点击音效
     */
    public OnMultiClickListenerWithSound() {
        // Default sound is the raw click sound; isLoop stays false.
        soundLocalPath = Uri.parse("android.resource://" + SystemUtil.getPackageName(BaseApp.getContext()) + "/" + R.raw.sound_click);
    }

    /**
     * 初始化点击监听，同时设置点击音效
     * @param isLoop 是否循环播放
     * @param soundLocalPath 音效资源
     */
    public OnMultiClickListenerWithSound(boolean isLoop, Uri soundLocalPath){
        // With a null soundLocalPath the click still reaches the parent, but no sound plays.
        this.isLoop = isLoop;
        this.soundLocalPath = soundLocalPath;
    }

    @Override
    public void onClick(View v) {
        // The sound starts after this on every onClick call, whatever the parent did with the
        // click, unless super.onClick throws.
        super.onClick(v);
        try{
            SoundService.startPlaySound(BaseApp.getContext(), soundLocalPath, isLoop);
        }catch (Exception e){
            // Failures in starting the sound are logged under the same tag that
            // OnClickListenerWithSound uses.
            LogUtil.e(AppConfig.APP_TAG + "OnClickListenerWithSound", e.toString());
        }
    }
}
