// Stand-in for the ad switch library's splash settings (not served by any registry here):
// with no ads only the callback is kept, to end the splash.
package com.zenvivel.switchmodel.splash

import android.app.Activity
import android.view.ViewGroup
import com.zenvivel.switchmodel.SMADVTypeEnum

class SplashViewBuilder(val activity: Activity) {
    private var callBack: SMSplashCallBack? = null

    fun getCallBack() = callBack

    fun setViewGroup(viewGroup: ViewGroup?) = this
    fun setTxNativePosID(id: String) = this
    fun setTtNativePosID(id: String) = this
    fun setCountDownDuration(seconds: Int) = this
    fun setIsShowVip(show: Boolean) = this
    fun setCallBack(callBack: SMSplashCallBack) = apply { this.callBack = callBack }
    fun setOnlyShowLogoMode(onlyLogo: Boolean) = this
    fun setADVOrderArr(order: Array<SMADVTypeEnum>?) = this
}
