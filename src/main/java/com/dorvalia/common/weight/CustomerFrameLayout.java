/*
 * A FrameLayout that also carries a Class and a Fragment reference set by callers. The accessors
 * only store and return them, and nothing in this class reads them. Their meaning lies with the
 * code that binds them, and both stay null until they are set.
 */
package com.dorvalia.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CustomerFrameLayout extends FrameLayout {

    /**
     * 此控件绑定的Class
     */
    private Class<?> mClass;
    /**
     * 此控件绑定的Fragment
     */
    private Fragment mFragment;

    public CustomerFrameLayout(Context context) {
        super(context);
    }

    public CustomerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public Class<?> getmClass() {
        return mClass;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }

    public Fragment getmFragment() {
        return mFragment;
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }
}
