/*
 * Shows the launch screen and decides when to move on to MainActivity. On a first start it waits
 * for the agreement dialog, whose OK initialises the SDKs before calling showSplash; otherwise
 * showSplash runs straight from onCreate. showSplash either runs a short countdown or posts a
 * runnable that polls for ad SDK readiness and then shows the splash view built in
 * createSplashView. Every path onward goes through jumpWhenCanClick, whose two-call handshake with
 * onResume and onPause keeps the jump from happening while the activity is paused.
 */
package com.dorvalia.drawingboard.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.zenvivel.dtcommon.privacy.AgreementDialog;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.switchmodel.splash.SMSplashCallBack;
import com.zenvivel.switchmodel.splash.SplashViewBuilder;
import com.zenvivel.toutiaolibrary.TTManagerHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.event.EventLaunchAgreementOperate;
import com.dorvalia.drawingboard.util.SdkUtil;
import com.syd.stepcount.adv.ADVConstant;
import com.tools.permissions.library.DOPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends FragmentActivity implements DOPermissions.DOPermissionsCallbacks {

    private FrameLayout mContainer;
    private boolean isShowed = false;
    /**
     * Defaults to true; later launches read the isIcon extra, and when it is false the splash
     * finishes without starting MainActivity.
     */
    private boolean isIcon = true;

    private SplashViewBuilder builder;

    private Handler mHandler;
    private int time = 2;
    private Runnable runnableHalfSplash = null;
    private boolean isShowHalfSplash = false;
    /**
     * Two-step handshake flag: the first jumpWhenCanClick call only sets it, the second performs
     * the jump; onResume sets it and onPause clears it.
     */
    public boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContainer = findViewById(R.id.container);
        mHandler = new Handler();
        //判断是否是第一次开启应用
        if (getIntent() != null && !AppConfig.isFirstStart()) {
            isIcon = getIntent().getBooleanExtra("isIcon", true);
            Map<String, String> map = new HashMap<>();
            if (isIcon) {
                map.put("splash", "isIcon");
            } else {
                map.put("splash", "noIcon");
            }
            UMPostUtils.INSTANCE.onEventMap(this, "flash_show_in_app", map);
            UMPostUtils.INSTANCE.onEvent(this, "splash_activity_create");
        }
        // createSplashView() also builds runnable, so it must come before showSplash(), which posts
        // runnable.
        createSplashView();
        if (AppConfig.isFirstStart()) {//第一次开启应用显示弹窗
            AgreementDialog dialog = new AgreementDialog(SplashActivity.this, getString(R.string.welcome_dialog_notice));
            dialog.setOkClick(new AgreementDialog.OnBtnClickListener() {
                @Override
                public void onOkClick() {
                    // The agreement choice is stored under sp_first_launch; initAllSdks runs
                    // before showSplash, whose runnable waits for TTManagerHolder.getInitSuccess()
                    // to be true.
                    SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
                    EventBus.getDefault().post(new EventLaunchAgreementOperate(1));

                    SdkUtil.getInstance(getApplicationContext()).initAllSdks();
                    showSplash();
                    UMPostUtils.INSTANCE.submitPolicyGrant(SplashActivity.this.getApplication(), true);
                }

                @Override
                public void onUnOKClick() {
                    UMPostUtils.INSTANCE.submitPolicyGrant(SplashActivity.this.getApplication(), false);
                    AppUtils.exitApp();
                }
            });

            mHandler.postDelayed(() -> {
                dialog.show();
            }, 300);
        } else {
            showSplash();
        }
    }

    private void showSplash() {
        // When the interaction switch is on, the ad splash view is never shown; only the countdown
        // runs, and isShowHalfSplash is later passed to MainActivity.
        if (ADVConstant.INSTANCE.getMainInteractionOpen(SplashActivity.this)) {
            showHalfSplashImg();
        } else {
            // Guards against posting runnable twice, since showSplash is reached from onCreate, the
            // dialog and both permission callbacks.
            if (!isShowed) {
                isShowed = true;
                handler.postDelayed(runnable, 300);
            }
        }
    }

    private void showHalfSplashImg() {
        try {
            isShowHalfSplash = true;
            runnableHalfSplash = () -> {
                // Trace with time = 2: the first run, posted at once, lowers time to 1 and reposts
                // after 1000 ms; the second run sees 1 and jumps, about one second after
                // showSplash.
                if (time == 1) {
                    handler.removeCallbacks(runnableHalfSplash);
                    jumpWhenCanClick();
                } else {
                    time--;
                    handler.postDelayed(runnableHalfSplash, 1000);
                }
            };
            handler.post(runnableHalfSplash);
        } catch (Exception e) {
            e.printStackTrace();
            jumpWhenCanClick();
        }
    }

    private void createSplashView() {
        initRunnable();
        // Kept in a field because the runnable later sets its logo-only mode and ad order just
        // before showSplashView.
        builder = new SplashViewBuilder(this)
                .setViewGroup(mContainer)
                .setTxNativePosID("YOUR_TX_NATIVE_POS_ID")
                .setTtNativePosID(Constant.TT_SPLASH_ID)
                .setCountDownDuration(3)
                .setIsShowVip(false)
                .setCallBack(new SMSplashCallBack() {
                    // Failure, success, the VIP button and a click all lead to jumpWhenCanClick;
                    // onShow does nothing.
                    @Override
                    public void onFailed() {
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onSuccess() {
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onVipClick() {
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClick() {
                        jumpWhenCanClick();
                    }
                });
        SMHolder.Companion.getInstance().getSplash().createSplashView(builder);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super skips the default back-key handling, so back cannot
        // leave the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Both handlers are cleared so the countdown, the readiness poll and the delayed dialog
        // cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 设置一个标志位，防止用户点击跳过后，广告加载完，仍然继续执行跳转主页的逻辑
     */

    private void jumpWhenCanClick() {
        // Example: onResume sets the flag, then the splash reports success, so the jump runs at
        // once. If the activity is paused when the splash reports, onPause has cleared the flag,
        // so this call only sets it and the next onResume calls back in and jumps.
        if (canJumpImmediately) {
            if (isIcon) {
                // Sets the shared restore flag true so MainActivity's showHalfSplash can pass its
                // restore check.
                BaseApp.Companion.setMainActivityRestore(true);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("isShowHalfSplash", isShowHalfSplash);
                startActivity(intent);
            }
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    //页面跳转，若已执行jumpWhenCanClick(), 使用此方法跳转时，不能直接finish。不然调用jumpWhenCanClick则无法跳转
    @Override
    protected void onResume() {
        super.onResume();
        // A jump that arrived while paused is carried out here; otherwise the flag is armed so the
        // next jumpWhenCanClick call jumps directly.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    // 处理申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    // 申请成功
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granted or denied, launch continues through showSplash, whose isShowed check stops a
        // second post of the runnable.
        showSplash();
    }

    // 申请失败
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showSplash();
    }


    /**
     * Declared down here but assigned by its field initialiser before onCreate runs, so it is
     * ready when showSplash posts to it.
     */
    private Handler handler = new Handler();

    /**
     * 修复系统字体过大问题
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3, the first call replaces the configuration with
        // defaults whose fontScale is 1, so later calls skip this block and layouts ignore the
        // larger system font.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private Runnable runnable = null;
    private int count = 0;

    private void initRunnable() {
        if (runnable == null) {
            runnable = () -> {
                if (TTManagerHolder.getInitSuccess()) {
                    boolean isSpOpen = ADVConstant.INSTANCE.getSpOpen(getApplicationContext());
                    if (!isSpOpen) {
                        Log.e("SplashActivity", "SplashActivity IS OFF");
                    }
                    SMADVTypeEnum[] type = null;
                    if (isSpOpen) {
                        type = ADVConstant.INSTANCE.getSpOrder(getApplicationContext());
                    }
                    // When the splash switch is off, the order array stays null and the view runs
                    // in logo-only mode.
                    builder.setOnlyShowLogoMode(!isSpOpen);
                    builder.setADVOrderArr(type);
                    SMHolder.Companion.getInstance().getSplash().showSplashView();

                } else {
                    // Trace: the first run is 300 ms after showSplash; count goes from 0 to 5 over
                    // five 500 ms retries, so the last check is about 2800 ms in. Then the flag is
                    // forced true so jumpWhenCanClick jumps at once even if the activity is
                    // paused.
                    if (count >= 5) {
                        canJumpImmediately = true;
                        jumpWhenCanClick();
                    } else {
                        count++;
                        handler.postDelayed(runnable, 500);
                    }
                }
            };
        }
    }

}
