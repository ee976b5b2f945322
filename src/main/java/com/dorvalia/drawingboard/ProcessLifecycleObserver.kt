/*
 * Watches the process lifecycle and, when the app comes back to the foreground after enough time
 * away, opens FullVideoActivity. Going to the background records the time in onStop and posts
 * EventBackGround(0). Every later onStart, except the first one, posts EventBackGround(1) and runs
 * check(). The ad opens only when the ADVConstant switch is on, the "full_video" interval is
 * positive and shorter than the time away, nowShowActivityName is set and its simple name is not
 * in limitName, and BaseApp.isFullVideoIng is false.
 */
package com.dorvalia.drawingboard

import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvivel.switchmodel.SMHolder
import com.syd.stepcount.adv.ADVConstant
import com.dorvalia.drawingboard.event.EventBackGround
import org.greenrobot.eventbus.EventBus

class ProcessLifecycleObserver(val application: BaseApp) :
    DefaultLifecycleObserver {

    //全屏视频间隔的活跃时间
    private var limitTime = 1

    //当前显示的Activity名称
    var nowShowActivityName: String? = null

    //限制Activity
    var limitName = arrayOf("SplashActivity")

    /**
     * The first onStart comes at launch rather than on a return from the background, so it only
     * clears this flag.
     */
    private var isOnCreate = true

    private var lastTime = 0L

    /**
     * The no-argument Handler uses the looper of the thread that builds the observer.
     */
    var mHandler = Handler()

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isOnCreate) {
            isOnCreate = false
        } else {
            EventBus.getDefault().post(EventBackGround(1))
            check()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastTime = System.currentTimeMillis()
        EventBus.getDefault().post(EventBackGround(0))
    }

    private fun check() {
        try {
            if (!ADVConstant.getFullVideoOpen(application)) return
            limitTime = SMHolder.getInstance().hot
                .getHotIntervalTime(application, "full_video")

            // Worked example: onStop at 10 000 ms and onStart at 75 000 ms give 65 seconds; with
            // limitTime 60 the check goes on, while with limitTime 65 it returns because of the <=
            // test.
            val differenceTime = (System.currentTimeMillis() - lastTime) / 1000
            if (differenceTime <= limitTime || limitTime <= 0) return

            if (nowShowActivityName.isNullOrEmpty()) return

            // For example, "com.x.SplashActivity" gives "SplashActivity", which is in limitName,
            // so nothing opens; a name with no dot is used whole.
            var nameSegments = nowShowActivityName!!.split(".")
            var simpleName: String? = null
            if (nameSegments.isNotEmpty()) {
                simpleName = if (nameSegments.size > 1) {
                    nameSegments[nameSegments.size - 1]
                } else {
                    nameSegments[0]
                }
            }
            if (simpleName == null) return
            var isLimit = false
            for (i in limitName.indices) {
                if (simpleName == limitName[i]) {
                    isLimit = true
                    break
                }
            }
            if (!isLimit) {
                // isFullVideoIng is checked before the 500 ms delay and not again when the delayed
                // launch runs.
                if (BaseApp.isFullVideoIng) return
                mHandler.postDelayed({
                    val intent = Intent(application, FullVideoActivity::class.java)
                    // The activity is started from the application context, which is not an
                    // activity, so it needs NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    application.startActivity(intent)
                }, 500)
            }
        } catch (e: Exception) {
            // Any exception stops the check quietly; only its stack trace is printed.
            e.printStackTrace()
        }
    }
}
