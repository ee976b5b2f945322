/*
 * Loads a full-screen video ad through TT_FullVideo and reports what happens to it as analytics
 * events named after the calling page. The listener sets the shared isShowHalfSplashIng flag to
 * true when the ad shows and back to false on close, skip or load error, so other code can tell
 * whether an ad is on screen. Once the ad is cached, it is shown only if the caller passed
 * isActivityShow true; otherwise the loader reference is dropped. Closing the ad also stamps
 * MainActivity.lastTime with the current time.
 */
package com.dorvalia.drawingboard

import android.app.Activity
import android.util.Log
import api.fullvideo.FullVideo_API_TT
import com.zenvivel.toutiaolibrary.TT_FullVideo
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.drawingboard.view.activity.MainActivity

object InteractionADUtils {
    /**
     * Only the listener callbacks change this flag; onVideoComplete and
     * onFullScreenVideoCachedReady leave it as it is.
     */
    var isShowHalfSplashIng = false

    /**
     * Each call replaces this field, and the ready callback shows whatever instance the field
     * holds at that moment, not necessarily the loader its own call created.
     */
    var tt: TT_FullVideo? = null

    /**
     * The page value picks the event names: only "TimeActivity", "CountDownActivity" and
     * "MainActivity" match, and any other value sends no events but still updates the flag.
     */
    fun showHalfInteraction(
        cxt: Activity,
        page: String,
        posid: String,
        isActivityShow: Boolean,
    ) {
        tt = TT_FullVideo()
        tt!!.LoadTTFullVideo(cxt, posid,
            2, object : FullVideo_API_TT.TTFullVideoListener {
                override fun onObShow() {
                    Log.e("HalfScreen", "onObShow")
                    isShowHalfSplashIng = true
                    when (page) {
                        "TimeActivity" -> {
                            UMPostUtils.onEvent(cxt, "timer_halfscreen_chaping_show")
                        }
                        "CountDownActivity" -> {
                            UMPostUtils.onEvent(cxt, "countdown_halfscreen_chaping_show")
                        }
                        "MainActivity" -> {
                            UMPostUtils.onEvent(cxt, "main_chaping_show")
                        }
                    }
                }

                override fun onVideoComplete() {

                }

                override fun onObVideoBarClick() {
                    when (page) {
                        "TimeActivity" -> {
                            UMPostUtils.onEvent(cxt, "timer_halfscreen_chaping_click")
                        }
                        "CountDownActivity" -> {
                            UMPostUtils.onEvent(cxt, "countdown_halfscreen_chaping_click")
                        }
                        "MainActivity" -> {
                            UMPostUtils.onEvent(cxt, "main_chaping_click")
                        }
                    }
                }

                override fun onObClose() {
                    isShowHalfSplashIng = false
                    // This is the only place in this file that writes MainActivity.lastTime; it
                    // records the moment the ad was closed.
                    MainActivity.lastTime = System.currentTimeMillis()
                    Log.e("HalfScreen", "ob close")
                }

                override fun onSkippedVideo() {
                    isShowHalfSplashIng = false
                    when (page) {
                        "TimeActivity" -> {
                            UMPostUtils.onEvent(cxt, "timer_halfscreen_chaping_skip")
                        }
                        "CountDownActivity" -> {
                            UMPostUtils.onEvent(cxt, "countdown_halfscreen_chaping_skip")
                        }
                        "MainActivity" -> {
                            UMPostUtils.onEvent(cxt, "main_chaping_skip")
                        }
                    }
                }

                override fun onFullScreenVideoCachedReady() {
                    // isActivityShow is captured when the load starts, so a false value throws
                    // away the loaded ad without showing it, and the flag stays false.
                    if (isActivityShow) {
                        tt?.show(cxt)
                    } else {
                        tt = null
                    }
                }

                override fun onError(code: Int, message: String) {
                    isShowHalfSplashIng = false
                    when (page) {
                        "TimeActivity" -> {
                            UMPostUtils.onEvent(cxt, "timer_halfscreen_chaping_pullfailed")
                        }
                        "CountDownActivity" -> {
                            UMPostUtils.onEvent(cxt, "countdown_halfscreen_chaping_pullfailed")
                        }
                        "MainActivity" -> {
                            UMPostUtils.onEvent(cxt, "main_chaping_pullfailed")
                        }
                    }
                    // The error code and message are only logged here; they are not sent with the
                    // analytics event.
                    Log.e("HalfScreen", "$message--$code")
                }
            }
        )
    }
}
