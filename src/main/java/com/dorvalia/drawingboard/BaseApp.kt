/*
 * Application class that, at process start, registers itself with EventBus, initializes the toast
 * helper, MultiDex, analytics pre-init and the SMHolder singleton, and starts tracking which
 * activity is in front. One lazily built ProcessLifecycleObserver is added to the process
 * lifecycle, and activity callbacks on the same instance keep its nowShowActivityName current. On
 * a first start, onCreate returns before SdkUtil initializes every SDK, so only the steps before
 * that check run.
 */
package com.dorvalia.drawingboard

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.dtcommon.utils.PackageUtils
import com.zenvivel.switchmodel.SMHolder
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.common.BasicApplication
import com.dorvalia.common.util.ToastUtil
import com.dorvalia.drawingboard.event.EventLaunchAgreementOperate
import com.dorvalia.drawingboard.service.SoundService
import com.dorvalia.drawingboard.util.SdkUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BaseApp : BasicApplication() {

    companion object {
        private const val TAG = "MyApplication"
        var isMainActivityRestore = true
        //用于标识全屏视频广告ing
        var isFullVideoIng = false
    }

    /**
     * Built on first access, which happens in initSplashProcessLife. The process-lifecycle
     * registration and the activity callbacks then share this one instance and its limitName list.
     */
    private val lifecycleObserver by lazy {
        val observer = ProcessLifecycleObserver(this)
        observer.limitName = arrayOf("SplashActivity",
                "FullVideoActivity",
                "TTFsEpVkActivity",
                "TTFsVkActivity",
                "TTDelegateActivity",
                "TTLPActivity",
                "Stub_Standard_Portrait_Activity",
                "WXEntryActivity")
        observer
    }

    fun initSplashProcessLife() {
        //进程生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // 注册进程的 Activity 生命周期回调监听器
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {


            // Both created and resumed overwrite the name, so it holds the localClassName of the
            // latest activity to do either. For example, going back to an earlier activity sets
            // its name again on resume. Pause, stop and destroy leave the name unchanged.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                Log.e("onActivityResumed", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @Subscribe
    fun onEvent(event: EventLaunchAgreementOperate) {
        event.operate
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus register fails for a class with no @Subscribe method, so this call depends on
        // onEvent below.
        EventBus.getDefault().register(this)
        ToastUtil.init(this)
        //multidex
        MultiDex.install(this)
        UMPostUtils.preInit(this, ChannelMgr.getUmengKey(this), ChannelMgr.getUmengChannel(this))
        initSplashProcessLife()
        SMHolder.getInstance().init(this, packageName, PackageUtils.getVersionCode(this),
                "" + PackageUtils.getUmengChannel(this))
        // Only the SDK initialization is skipped on a first start. Everything above this check
        // runs on every launch.
        if (AppConfig.isFirstStart()) {
            return
        }
        SdkUtil.getInstance(this).initAllSdks()
    }

    private fun initSoundService() {
        val intent = Intent(this, SoundService::class.java)
        // From Android O, a service started from the background must use startForegroundService,
        // and that service then has to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }
}
