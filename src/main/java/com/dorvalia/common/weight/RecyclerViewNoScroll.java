/*
 * RecyclerView meant to sit inside another scrolling parent: nested scrolling and the overscroll
 * glow are off, and it measures itself tall enough to hold all of its items.
 */
package com.dorvalia.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不自行滚动的RecyclerView，高度足够显示全部条目
 */
public class RecyclerViewNoScroll extends RecyclerView {

    public RecyclerViewNoScroll(Context context) {
        this(context, null);
    }

    public RecyclerViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is ignored. AT_MOST with a very large bound lets the layout
        // manager measure every item, and shifting right by 2 keeps the size inside MeasureSpec's
        // 30-bit size field, because the top two bits hold the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
