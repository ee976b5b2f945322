/*
 * Pager adapter over a list of fragments that can be replaced. setFragmentList swaps in the new
 * list and notifies, and getItemPosition makes the pager drop and rebuild every page. As a state
 * adapter, it keeps only the saved state of pages that are off screen.
 */
package com.dorvalia.drawingboard.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品页的ViewPager适配器
 */
public class AdapterVpHistory extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public AdapterVpHistory(FragmentManager fm) {
        // With this behavior only the visible page's fragment reaches RESUMED, and its neighbours
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // up after the next notifyDataSetChanged.
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new list replaces the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
