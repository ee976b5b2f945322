// Stand-in for the analytics library's event helper (not served by any registry here):
// every call is only written to the log, as analytics with no service behind it.
package com.zenvivel.umlibrary

import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun preInit(context: Context, appKey: String?, channel: String?) {
        Log.d(TAG, "preInit key=$appKey channel=$channel")
    }

    fun init(context: Context, appKey: String?, channel: String?) {
        Log.d(TAG, "init key=$appKey channel=$channel")
    }

    fun onEvent(context: Context?, eventId: String) {
        Log.d(TAG, "onEvent $eventId")
    }

    fun onEventMap(context: Context?, eventId: String, map: Map<String, String>) {
        Log.d(TAG, "onEventMap $eventId $map")
    }

    fun submitPolicyGrant(context: Context, granted: Boolean) {
        Log.d(TAG, "submitPolicyGrant $granted")
    }

    fun onActivityResume(context: Context) {
        Log.d(TAG, "onActivityResume ${context.javaClass.simpleName}")
    }

    fun onActivityPause(context: Context) {
        Log.d(TAG, "onActivityPause ${context.javaClass.simpleName}")
    }
}
