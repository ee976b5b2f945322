/*
 * Returns to the main screen by starting MainActivity in a new task.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.content.Intent;

import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.dorvalia.drawingboard.view.activity.MainActivity;

public class SystemUtil extends BasicSystemUtil {

    public static void jumpHome(Context context) {
        Intent homeIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start work even when the context is not an Activity.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.setClass(context, MainActivity.class);
        context.startActivity(homeIntent);
    }
}
