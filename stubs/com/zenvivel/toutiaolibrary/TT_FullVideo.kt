// Stand-in for the ad SDK's full-screen video (not served by any registry here):
// no ad can load, so every load ends in onError.
package com.zenvivel.toutiaolibrary

import android.app.Activity
import api.fullvideo.FullVideo_API_TT

class TT_FullVideo {
    fun LoadTTFullVideo(activity: Activity, posId: String, orientation: Int, listener: FullVideo_API_TT.TTFullVideoListener) {
        listener.onError(-1, "no ad available")
    }

    fun show(activity: Activity) {
    }
}
