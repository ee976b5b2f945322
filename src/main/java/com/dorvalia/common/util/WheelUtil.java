/*
 * Styles the visible labels of a calendar wheel so the label matching the current selection is
 * drawn larger. The two text sizes are read from dimension resources through BasicApplication's
 * context when the class is first initialized, so that context must already exist.
 * setTextViewStyle walks every view the adapter reports, enlarges the matching labels and shrinks
 * the rest. The unit fields are shared Chinese suffixes for year through second labels.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.R;
import com.dorvalia.common.weight.wheel.adapters.CalendarTextAdapter;

import java.util.ArrayList;

public class WheelUtil {

    /**
     * Read once in the static initializer and in pixels, so the value doesn't follow later
     * configuration changes.
     */
    public static float MAX_TEXT_SIZE = BasicApplication.getContext().getResources().getDimension(R.dimen.y36);
    public static float MIN_TEXT_SIZE = BasicApplication.getContext().getResources().getDimension(R.dimen.y29);

    public static String yearUnit = "年";
    public static String monthUnit = "月";
    public static String dayUnit = "日";
    public static String hourUnit = "时";
    public static String minUnit = "分";
    public static String secUnit = "秒";

    public static void setTextViewStyle(Context context, String currentItemText, CalendarTextAdapter adapter) {
        // Defaults the style type to 1.
        setTextViewStyle(context, currentItemText, adapter, 1);
    }

    public static void setTextViewStyle(Context context, String currentItemText, CalendarTextAdapter adapter, int type) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            // Assumes each view the adapter holds is a TextView; any other view throws
            // ClassCastException.
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            // Compares by exact text, so duplicate labels are all enlarged and a null
            // currentItemText throws.
            if (currentItemText.equals(currentText)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MAX_TEXT_SIZE);
                // Types 1 and 2 both apply the same color; any other type leaves the existing
                // color unchanged.
                if (type == 1) {
                    textView.setTextColor(context.getResources().getColor(R.color.wheel_light));
                } else if (type == 2) {
                    textView.setTextColor(context.getResources().getColor(R.color.wheel_light));
                }
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MIN_TEXT_SIZE);
                if (type == 1) {
                    textView.setTextColor(context.getResources().getColor(R.color.wheel_light));
                } else if (type == 2) {
                    textView.setTextColor(context.getResources().getColor(R.color.wheel_light));
                }
            }
        }
    }

}
