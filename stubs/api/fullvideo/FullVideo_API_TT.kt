// Stand-in for the ad SDK's full-screen video callbacks (not served by any registry here).
package api.fullvideo

class FullVideo_API_TT {
    interface TTFullVideoListener {
        fun onObShow()
        fun onObVideoBarClick()
        fun onObClose()
        fun onFullScreenVideoCachedReady()
        fun onVideoComplete()
        fun onSkippedVideo()
        fun onError(code: Int, message: String)
    }
}
