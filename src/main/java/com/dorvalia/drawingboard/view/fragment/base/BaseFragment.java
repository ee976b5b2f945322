/*
 * Base fragment. onCreateView inflates the subclass layout without attaching it, stores it as
 * rootView, calls init(), and then returns the view. Subclasses should look up views in init()
 * through getRootView(), because getView() is still null at that point.
 */
package com.dorvalia.drawingboard.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：加载布局后调用init
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayoutId(), container, false);
        init();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    protected void redirectTo(Class<?> cls, boolean finish) {
        startActivity(new Intent(getActivity(), cls));
        // getActivity() returns null once the fragment is detached, and in that case the finish
        // step is skipped.
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }
}
