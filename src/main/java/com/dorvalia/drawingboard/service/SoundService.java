/*
 * Plays sounds through MediaPlayer. The service is a started service that promotes itself to the
 * foreground on Android O and later, and its static methods can be used without the service
 * running. Short sounds get a new player per call, which starts once asynchronous preparation
 * finishes. Background music is prepared on a worker thread and held in two static fields shared
 * by startPlayBackgroundMusic, stopBgMusic and isBgMusicOpen. Each start call replaces both
 * references, so stopBgMusic acts on the player and thread from the latest start.
 */
package com.dorvalia.drawingboard.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.util.SystemUtil;

import java.io.IOException;

/**
 * 音效播放工具
 *
 */
public class SoundService extends Service {

    /**
     * The background-music player. It is created inside the worker thread, then released and set
     * back to null by stopBgMusic.
     */
    private static MediaPlayer bgMediaPlayer;
    /**
     * Non-null from the start of background music until stopBgMusic; this is what isBgMusicOpen
     * reports.
     */
    private static Thread bgMusicThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startFG() {
        // Creates a low-importance notification channel and posts an empty notification with id 1
        // through startForeground, which a foreground service needs on Android O and later. The
        // inner version check repeats the one in onCreate.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "draw_board_pdo";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
    }

    /**
     * * 短音效
     *
     * @param soundLocalPath
     */
    public static void startPlaySound(String soundLocalPath, final boolean isLoop) throws IOException {
        // A new player per call, released when the sound ends. A null path leaves it with no data
        // source, so prepareAsync throws IllegalStateException to the caller.
        MediaPlayer player = new MediaPlayer();
        if (soundLocalPath != null) {
            player.setDataSource(soundLocalPath);
        }
        // prepareAsync returns at once. Playback starts only in onPrepared, once the data source
        // is ready.
        player.prepareAsync();//进行缓冲
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//监听缓冲完毕事件
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtil.e("Voice异步文件准备完成");
                LogUtil.e("Voice异步文件时长", mp.getDuration() / 1000 + "");
                mp.start();
            }
        });
        player.setLooping(isLoop);
        player.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮
        // 网络流媒体的缓冲监听
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                LogUtil.e("Voice进度", percent + "%");
                LogUtil.e("Voice文件长度", mp.getDuration() / 1000 + "");
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the per-call player, since the caller keeps no
                // reference to it.
                mp.release();
            }
        });
    }

    /**
     * * 短音效
     *
     * @param soundLocalPath
     */
    public static void startPlaySound(Context context, Uri soundLocalPath, final boolean isLoop) {
        // Each click gets its own player; the completion listener releases it, and so do the
        // catch paths, but a looping sound never completes, so it is never released.
        MediaPlayer player = new MediaPlayer();
        // Calling reset on a new player leaves it in the idle state that setDataSource needs.
        player.reset();
        try {
            if (soundLocalPath != null) {
                player.setDataSource(context, soundLocalPath);
            }
            // With a null uri there is no data source, so this throws IllegalStateException. The
            // catch below releases the player, and no sound plays.
            player.prepareAsync();//进行缓冲
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//监听缓冲完毕事件
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.e("Voice异步文件准备完成");
                    LogUtil.e("Voice异步文件时长", mp.getDuration() / 1000 + "");
                    mp.start();
                }
            });
            player.setLooping(isLoop);
            player.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮
            // 网络流媒体的缓冲监听
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    LogUtil.e("Voice进度", percent + "%");
                    LogUtil.e("Voice文件长度", mp.getDuration() / 1000 + "");
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("oppo cao ni ma");
            player.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtil.e("oppo cao ni ma");
            player.release();
        }
    }

    /**
     * 开始播放背景音乐
     */
    public static void startPlayBackgroundMusic(Context context) {
        // Builds an android.resource URI from the app package name and the raw resource id. This
        // is the form setDataSource(Context, Uri) accepts for bundled media.
        Uri uri = Uri.parse("android.resource://" + SystemUtil.getPackageName(BaseApp.getContext()) + "/" + R.raw.music_main_page);
        startPlayBackgroundMusic(context, uri);
    }

    public static void startPlayBackgroundMusic(Context context, Uri uri) {
        // The thread lets the blocking prepare() below run off the caller's thread.
        bgMusicThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null uri still creates this player and leaves the thread field set, but
                // nothing plays.
                bgMediaPlayer = new MediaPlayer();
                if (uri != null) {
                    try {
                        bgMediaPlayer.reset();
                        bgMediaPlayer.setDataSource(context, uri);
                        // prepare() is synchronous, so it blocks only this worker thread until the
                        // data is ready. An IOException here skips start and lands in the first
                        // catch.
                        bgMediaPlayer.prepare();//进行缓冲
                        bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//监听缓冲完毕事件
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                LogUtil.e("Voice异步文件准备完成");
                                LogUtil.e("Voice异步文件时长", mp.getDuration() / 1000 + "");
                                mp.start();
                            }
                        });
                        // Looping keeps the music going until stopBgMusic, so no completion
                        // listener is set on this player.
                        bgMediaPlayer.setLooping(true);
                        bgMediaPlayer.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮
                        // 网络流媒体的缓冲监听
                        bgMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                LogUtil.e("Voice进度", percent + "%");
                                LogUtil.e("Voice文件长度", mp.getDuration() / 1000 + "");
                            }
                        });
                        // prepare() has finished on this worker thread, so the player can start.
                        bgMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        LogUtil.e("oppo cao ni ma");
                        e.printStackTrace();
                    }
                }
            }
        });
        bgMusicThread.start();
    }

    /**
     * 停止背景音乐
     */
    public static void stopBgMusic(){
        // The thread field is cleared first, so isBgMusicOpen returns false right after this call.
        if(bgMusicThread != null){
            bgMusicThread.interrupt();
            bgMusicThread = null;
        }
        if(bgMediaPlayer != null){
            // stop is called only while playing. release then frees the player in any state, and
            // the null lets the next start create a new one.
            if(bgMediaPlayer.isPlaying()){
                bgMediaPlayer.stop();
            }
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }
    }

    public static boolean isBgMusicOpen(){
        // Reports whether a start happened without a later stop, not whether audio is actually
        // playing.
        return bgMusicThread != null;
    }

}
