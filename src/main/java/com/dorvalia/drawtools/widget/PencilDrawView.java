/*
 * Pencil brush: passes size and colour to the ImageDrawView base with a last argument of 1, then
 * sets one pencil stroke drawable.
 */
package com.dorvalia.drawtools.widget;

import android.content.Context;

import com.dorvalia.drawtools.R;
import com.dorvalia.drawtools.widget.base.ImageDrawView;

public class PencilDrawView extends ImageDrawView {

    public PencilDrawView(Context context, int width, int height, int paintSize, int paintColor) {
        super(context, width, height, paintSize, paintColor, 1);
        mStrokerDrawableId = new int[]{R.drawable.paint_pencil};
    }
}
