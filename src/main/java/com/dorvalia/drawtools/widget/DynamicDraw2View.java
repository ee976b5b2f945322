/*
 * Brush that gives the ImageDrawView base a last argument of 2 and a three-drawable stroke array,
 * which callers can later replace through the setter.
 */
package com.dorvalia.drawtools.widget;

import android.content.Context;

import com.dorvalia.drawtools.R;
import com.dorvalia.drawtools.widget.base.ImageDrawView;

public class DynamicDraw2View extends ImageDrawView {

    public DynamicDraw2View(Context context, int width, int height, int paintSize, int paintColor) {
        super(context, width, height, paintSize, paintColor, 2);
        mStrokerDrawableId = new int[]{
                R.drawable.svg_heart1,
                R.drawable.svg_heart2,
                R.drawable.svg_heart3};
    }

    /**
     * Replaces the whole array by reference, so the constructor's three drawables are no longer
     * used.
     */
    public void setmStrokerDrawableId(int[] mStrokerDrawableId) {
        this.mStrokerDrawableId = mStrokerDrawableId;
    }
}
