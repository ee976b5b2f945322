/*
 * Runs the home screen: init looks up the views, starts a transparent WebView animation and
 * background music, sizes the side drawer, and wires click handlers that open a blank canvas, a
 * graffiti pattern picker, the saved-drawings history and the settings drawer. Music state lives
 * in SoundService and is mirrored by the music row's selected flag, which onEvent also reads when
 * the app goes to or returns from background. showHalfSplash, called from init and onNewIntent,
 * may load and show a full-screen video ad, gated by an intent extra, the shared BaseApp restore
 * flag, the static lastTime and two further time or state checks.
 */
package com.dorvalia.drawingboard.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import api.fullvideo.FullVideo_API_TT;

import com.zenvivel.toutiaolibrary.TT_FullVideo;
import com.zenvivel.umlibrary.UMPostUtils;
import com.idoabout.body.AboutActivity;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.FullVideoActivity;
import com.dorvalia.drawingboard.InteractionADUtils;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.event.EventBackGround;
import com.dorvalia.drawingboard.service.SoundService;
import com.dorvalia.drawingboard.util.OnMultiClickListenerWithSound;
import com.dorvalia.drawingboard.util.UMUtil;
import com.dorvalia.drawingboard.view.activity.base.BaseActivity;
import com.dorvalia.drawingboard.view.dialog.DialogGraffiti;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private LinearLayout llContent;
    private ImageView ivSetting;
    private ImageView ivDrawBoard;
    private TextView tvSettingMusic;
    private RelativeLayout rlSettingMusic;
    private RelativeLayout rlSettingAbout;
    private WebView vFall;
    private boolean isShowHalfSplash = false;
    /**
     * True only between onResume and onPause; the ad's cache-ready callback reads it so a video
     * that finishes loading after this screen has been left is not shown.
     */
    private boolean isActivityShow = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    private RelativeLayout rlBgDraw;
    private RelativeLayout rlBgGraffiti;

    @Override
    protected void init() {
        drawerLayout = findViewById(R.id.drawerLayout);
        llContent = findViewById(R.id.llContent);
        ivSetting = findViewById(R.id.ivSetting);
        ivDrawBoard = findViewById(R.id.ivDrawBoard);

        tvSettingMusic = findViewById(R.id.tvSettingMusic);
        rlSettingMusic = findViewById(R.id.rlSettingMusic);
        rlSettingAbout = findViewById(R.id.rlSettingAbout);
        vFall = findViewById(R.id.vFall);
        rlBgDraw = findViewById(R.id.rlBgDraw);
        rlBgGraffiti = findViewById(R.id.rlBgGraffiti);

        initBackgroundAnim();
        initBgMusic();
        initDrawerMenu();
        initDrawBtn();
        initHistory();
        initSetting();
        showHalfSplash();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the shared restore flag makes showHalfSplash skip the ad until
        // onRestoreInstanceState or SplashActivity sets it true again; because Android calls
        // onRestoreInstanceState after onCreate, a recreated instance's own init still sees false.
        BaseApp.Companion.setMainActivityRestore(false);
        Log.e("aabb", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("aabb", "onRestoreInstanceState");
        BaseApp.Companion.setMainActivityRestore(true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        isActivityShow = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityShow = false;
    }

    /**
     * Static, so the 10000 ms gap between ads checked in showHalfSplash spans every MainActivity
     * instance; starting at 0, the time condition passes on the first check.
     */
    public static long lastTime = 0;


    private void initBackgroundAnim() {
        vFall.getSettings().setJavaScriptEnabled(true);
        vFall.getSettings().setDefaultTextEncodingName("utf-8");
        // A transparent background lets the falling animation page draw over the layout behind it.
        vFall.setBackgroundColor(Color.TRANSPARENT);
        vFall.loadUrl("file:///android_asset/web/fall.html");
    }

    private void initBgMusic() {
        try {
            // Returns early when SoundService reports music already on, so reopening the home
            // screen does not restart the track; any exception while starting is swallowed and
            // init carries on.
            if (SoundService.isBgMusicOpen()) {
                return;
            }
            SoundService.startPlayBackgroundMusic(BaseApp.getContext());
        } catch (Exception e) {

        }
    }

    private void initHistory() {
        ivDrawBoard.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                redirectTo(ActivityHistory.class);
                UMUtil.getInstance(MainActivity.this).functionAction("ZY_WoDeHuaBan", "点击");
            }
        });
    }

    private void initDrawBtn() {
        rlBgDraw.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                Bundle bundle = new Bundle();
                // Only a draw type is sent here; the graffiti path below sends
                // DRAW_TYPE_NEW_GRAFFITI plus the chosen GraffitiBean.DataBean under
                // GRAFFITI_BEAN, so ActivityDrawView receives a bean only in that case.
                bundle.putInt(Constant.IntentKeys.DRAW_TYPE, Constant.Definition.DRAW_TYPE_NEW_COMMON);
                redirectTo(ActivityDrawView.class, false, bundle);
                UMUtil.getInstance(MainActivity.this).functionAction("ZY_SuiYiHua", "点击");
            }
        });
        rlBgGraffiti.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                // The draw screen opens only from the dialog's onClickBtn callback, after a
                // pattern is picked; this click just shows the dialog and logs the tap.
                DialogGraffiti dialog = new DialogGraffiti(MainActivity.this);
                dialog.setIDialogGraffiti(new DialogGraffiti.IDialogGraffiti() {
                    @Override
                    public void onClickBtn(GraffitiBean.DataBean dataBean) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.IntentKeys.DRAW_TYPE, Constant.Definition.DRAW_TYPE_NEW_GRAFFITI);
                        bundle.putSerializable(Constant.IntentKeys.GRAFFITI_BEAN, dataBean);
                        redirectTo(ActivityDrawView.class, false, bundle);
                        UMUtil.getInstance(MainActivity.this).functionAction("ZY_TuYa_TuAn", "选择图案：" + dataBean.getResName());
                    }
                });
                dialog.show();
                UMUtil.getInstance(MainActivity.this).functionAction("ZY_TuYa", "点击");
            }
        });
    }

    private void initDrawerMenu() {
        // The cast assumes llContent sits directly inside the DrawerLayout, whose LayoutParams
        // type getLayoutParams then returns; the drawer panel width is overwritten with the x400
        // dimension.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.x400);
        llContent.setLayoutParams(layoutParams);
    }

    private void initSetting() {
        ivSetting.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT, true);
                UMUtil.getInstance(MainActivity.this).functionAction("SZ_ZhuYe", "点击");
            }
        });
        initSettingBtn();
    }

    private void initSettingBtn() {
        // Selected means music is off, so the row starts selected when SoundService reports music
        // stopped; the click handler below and onEvent both rely on this meaning.
        rlSettingMusic.setSelected(!SoundService.isBgMusicOpen());
        rlSettingMusic.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                if (SoundService.isBgMusicOpen()) {
                    rlSettingMusic.setSelected(true);
                    tvSettingMusic.setText("开启音乐");
                    SoundService.stopBgMusic();
                    UMUtil.getInstance(MainActivity.this).functionAction("SZ_YinYue_GuanBi", "点击");
                } else {
                    rlSettingMusic.setSelected(false);
                    tvSettingMusic.setText("关闭音乐");
                    SoundService.startPlayBackgroundMusic(MainActivity.this);
                    UMUtil.getInstance(MainActivity.this).functionAction("SZ_YinYue_KaiQi", "点击");
                }
            }
        });
        rlSettingAbout.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                intent.putExtra("icpnum","京ICP备18060885号-33A");
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(EventBackGround event) {
        // Type 0 always stops the music; any other type restarts it only if the music row is not
        // selected, so a user who switched music off in settings keeps it off after the app comes
        // back.
        if (event.getType() == 0) {
            SoundService.stopBgMusic();
        } else {
            if (!rlSettingMusic.isSelected()) {
                SoundService.startPlayBackgroundMusic(MainActivity.this);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showHalfSplash();
    }

    /**
     * Created while the activity is constructed on the main thread, so the delayed ad load posted
     * by showHalfSplash runs on the UI thread.
     */
    private Handler handler = new Handler();

    private void showHalfSplash() {
        if (getIntent() != null) {
            // Read from getIntent(), which onNewIntent replaces, so a later call sees the extra of
            // the newest intent.
            isShowHalfSplash = getIntent().getBooleanExtra("isShowHalfSplash", false);
        }
        Log.e("aabb", BaseApp.Companion.isMainActivityRestore() + " --- isRestoreInstance");
        // All five conditions must hold: the extra asks for the ad, the restore flag is true, over
        // 10000 ms have passed since the last scheduled ad, no half-splash is already showing, and
        // at least 5000 ms have passed since FullVideoActivity's last fetch time. Example: an ad
        // scheduled at t=0 and a new intent at t=8000 gives 8000 > 10000 false, so nothing is
        // shown; at t=12000 that check passes.
        if (isShowHalfSplash && BaseApp.Companion.isMainActivityRestore() && (System.currentTimeMillis() - lastTime) > 10000 && !InteractionADUtils.INSTANCE.isShowHalfSplashIng() && System.currentTimeMillis() - FullVideoActivity.Companion.getLastShowFetchTime() >= (5 * 1000)) {
            lastTime = System.currentTimeMillis();
            Log.e("aabb", "showHalfInteraction");
            // lastTime is stamped when the ad is scheduled, not when it shows, so a failed load
            // still blocks another attempt for 10 seconds; the load itself starts 500 ms later.
            handler.postDelayed(() -> showHalfInteraction(MainActivity.this, "MainActivity", "YOUR_TT_FULL_VIDEO_ID"), 500);
        }
    }


    public void showHalfInteraction(final Activity activity, String from, String ttAdvId) {
        final TT_FullVideo fullVideo = new TT_FullVideo();
        // Loads one video; each listener callback either sends an analytics event or does nothing,
        // except onFullScreenVideoCachedReady, which shows the video.
        fullVideo.LoadTTFullVideo(activity, ttAdvId, 1, new FullVideo_API_TT.TTFullVideoListener() {
            @Override
            public void onSkippedVideo() {
                UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_skip");
            }

            @Override
            public void onFullScreenVideoCachedReady() {
                // Skipped if this screen is not in the foreground when loading finishes; nothing
                // retries the show later.
                if (isActivityShow)
                    fullVideo.show(activity);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onObShow() {
                UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_show");
            }

            @Override
            public void onObClose() {
            }

            @Override
            public void onObVideoBarClick() {
                UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_click");
            }

            @Override
            public void onError(int code, String message) {
                UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_pullfailed");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process at once instead of finishing the activity, so onPause,
        // onDestroy and any pending handler callbacks do not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
