/*
 * Holds one WeChat OpenSDK IWXAPI in a lazily created, double-checked singleton. It uses that API
 * to start a login request, check whether WeChat is installed, or open a customer-service chat.
 * login always rebuilds the API through regToWx, while the other two methods create it only when
 * it is still null. Callers get the shared instance from getInstance.
 */
package com.dorvalia.drawingboard

import android.content.Context
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXManager private constructor() {
    val CORPID = "YOUR_CORP_ID"//在企业微信管理端可以看到的企业ID
    val WXAPPID = "YOUR_WX_APP_ID"
    val CUSTOMER_SERVICE_CHAT_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

    /**
     * This stays null until one of the methods below creates it from the Context passed in.
     */
    private var api: IWXAPI? = null

    fun regToWx(cxt: Context) {
        // The true argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(cxt, WXAPPID, true)
    }

    fun login(cxt: Context) {
        regToWx(cxt)
        val req = SendAuth.Req()
        // The scope asks WeChat for user information, and the state string goes out with the
        // request.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_auth_shici"
        api!!.sendReq(req)
    }

    fun isWeixinAvailable(cxt: Context): Boolean {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(cxt, WXAPPID, true)
        }
        return api!!.isWXAppInstalled
    }

    /**
     * If the installed WeChat is too old for customer-service chat, nothing is sent and the caller
     * is not told.
     */
    fun callCustomerServiceChat(cxt: Context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(cxt, WXAPPID, true)
        }
        // 微信版本需支持客服会话
        if (api!!.wxAppSupportAPI >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = CORPID
            req.url = CUSTOMER_SERVICE_CHAT_URL
            api!!.sendReq(req)
        }
    }

    companion object {
        /**
         * Volatile makes sure the unlocked first read sees a fully built instance, and the second
         * null check inside the lock stops two threads from each creating one.
         */
        @Volatile
        private var sManager: WXManager? = null

        fun getInstance(): WXManager {
            if (sManager == null) {
                synchronized(WXManager::class.java) {
                    if (sManager == null) {
                        sManager =
                            WXManager()
                    }
                }
            }
            return sManager!!
        }
    }
}
