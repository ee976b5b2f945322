// Stand-in for the ad switch library's splash callback (not served by any registry here).
package com.zenvivel.switchmodel.splash

interface SMSplashCallBack {
    fun onFailed()
    fun onSuccess()
    fun onVipClick()
    fun onShow()
    fun onClick()
}
