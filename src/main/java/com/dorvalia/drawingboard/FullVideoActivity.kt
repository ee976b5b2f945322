/*
 * Shows one full-screen video ad over a loading dialog. onCreate first throttles repeated
 * launches, then sets BaseApp.isFullVideoIng and loads the ad with Constant.TT_FETCH_ID through
 * TT_FullVideo. The load listener reports analytics events, dismisses the dialog once the ad
 * shows, and finishes the activity on close, on error, or when the ad is ready while the activity
 * is paused. onResume and onPause keep isActivityShow current for that ready check. onDestroy
 * clears the BaseApp flag.
 */
package com.dorvalia.drawingboard

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import api.fullvideo.FullVideo_API_TT

import com.zenvivel.toutiaolibrary.TT_FullVideo
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.common.view.dialog.DialogLoading

class FullVideoActivity : AppCompatActivity() {
    var loadingDialog: DialogLoading? = null
    private var tt: TT_FullVideo? = null
    var isActivityShow = false
    companion object{
        /**
         * Lives in the companion object, so every instance in the process shares it. Because it
         * starts at 0, the first launch always passes the throttle.
         */
        var lastShowFetchTime = 0L
    }

    /**
     * Throttles repeat launches: a second onCreate within 5000 ms of the last accepted one closes
     * without loading, e.g. a start at 3 s after the last one shows nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (System.currentTimeMillis() - lastShowFetchTime < 5 * 1000) {
            finish()
            return
        }
        // The time is recorded only for accepted launches, so rejected launches do not extend the
        // window. For example, with starts at 0 s, 3 s and 6 s, the 3 s start is rejected and the
        // 6 s start is accepted, since 6 − 0 ≥ 5.
        lastShowFetchTime = System.currentTimeMillis()
        loadingDialog = DialogLoading(this)
        loadingDialog!!.setNoticeInfo("视频正在加载中,请稍等...")
        loadingDialog!!.show()
        BaseApp.isFullVideoIng = true
        showFullScreenPlanOrigin()
    }


    private fun showFullScreenPlanOrigin() {
        Log.e("aabb", "showFullActivity")
        showInteraction(Constant.TT_FETCH_ID)
    }


    private fun showInteraction(posid: String) {
        tt = TT_FullVideo()
        tt!!.LoadTTFullVideo(this, posid, 2, object : FullVideo_API_TT.TTFullVideoListener {
            override fun onObShow() {
                // The dialog is dismissed only while the activity is not finishing and the dialog
                // is still showing.
                if (!isFinishing) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog?.dismiss()
                    }
                }
                UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_show")
            }

            override fun onObVideoBarClick() {
                UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_click")
            }

            // After finish, onDestroy runs and sets BaseApp.isFullVideoIng back to false.
            override fun onObClose() {
                finish()
            }

            // The cached ad is shown only while this activity is resumed. If it is paused, the ad
            // is dropped by clearing tt, and the screen closes with its loading dialog.
            override fun onFullScreenVideoCachedReady() {
                if (isActivityShow) {
                    if (tt != null) {
                        tt!!.show(this@FullVideoActivity)
                    }
                } else {
                    tt = null
                    loadingDialog?.dismiss()
                    finish()
                }
            }

            override fun onVideoComplete() {
            }

            override fun onSkippedVideo() {
                UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_skip")
            }

            // The activity finishes here only while the loading dialog is still up. If onObShow
            // has already dismissed the dialog, an error leaves the activity open.
            override fun onError(code: Int, message: String) {
                UMPostUtils.onEvent(applicationContext, "fullscreen_chaping_pullfailed")
                Log.e("FullVideoError", "$message--$code")
                if (!isFinishing) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog?.dismiss()
                        finish()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onFullScreenVideoCachedReady reads this flag to decide whether to show the ad or close
        // the screen.
        isActivityShow = true
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        isActivityShow = false
        UMPostUtils.onActivityPause(this)
    }

    override fun finish() {
        super.finish()
        // A transition of (0, 0) removes the exit animation for every finish call, including
        // throttled launches.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApp.isFullVideoIng = false
    }

}
