// Stand-in for the ad switch library (not served by any registry here): it has no ad data,
// so the splash ends at once through its callback and no hot-start video is ever due.
package com.zenvivel.switchmodel

import android.app.Application
import android.content.Context
import android.util.Log
import com.zenvivel.switchmodel.splash.SplashViewBuilder

class SMHolder private constructor() {
    val splash = Splash()
    val hot = Hot()

    fun init(application: Application, packageName: String, versionCode: Int, channel: String) {
        Log.d("SMHolder", "init $packageName $versionCode $channel")
    }

    fun getHasADVData(context: Context): Boolean = false

    class Splash {
        private var builder: SplashViewBuilder? = null

        fun createSplashView(builder: SplashViewBuilder) {
            this.builder = builder
        }

        /** No ad can load: the splash is over, and its callback says so. */
        fun showSplashView() {
            builder?.getCallBack()?.onFailed()
        }
    }

    class Hot {
        fun getHotIntervalTime(context: Context, key: String): Int = 0
    }

    companion object {
        private val instance = SMHolder()

        fun getInstance(): SMHolder = instance
    }
}
