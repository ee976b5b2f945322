/*
 * Shows saved drawings as pages of six in a ViewPager, with one FragmentHistoryPager per page. The
 * page list is rebuilt from StorageUtil on start and again on each EventDrawOperate, such as the
 * one posted after a deletion on the share screen. An empty-state label shows when no history
 * exists.
 */
package com.dorvalia.drawingboard.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.event.EventDrawOperate;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.view.activity.base.BaseActivity;
import com.dorvalia.drawingboard.view.adapter.AdapterVpHistory;
import com.dorvalia.drawingboard.view.fragment.FragmentHistoryPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ActivityHistory extends BaseActivity {

    private ViewPager vpHistory;
    private RelativeLayout rlBoard;
    private AdapterVpHistory vpAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView mTvEmpty;

    @Override
    protected void init() {
        vpHistory = findViewById(R.id.vpHistory);
        rlBoard = findViewById(R.id.rlBoard);
        mTvEmpty = findViewById(R.id.tv_ah_empty);

        vpAdapter = new AdapterVpHistory(getSupportFragmentManager());
        vpHistory.setAdapter(vpAdapter);

        getHistoryDataList();
    }

    private void getHistoryDataList() {
        // Clearing first keeps a refresh from stacking new pages onto the old ones.
        fragmentList.clear();

        List<StorageBean> storageList = StorageUtil.getHistoryList();

        // Null and empty history both count as empty, because getHistoryList returns null when
        // nothing is stored.
        if (storageList == null || storageList.size() == 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }

        if (storageList != null && storageList.size() > 0) {
            int pageCount = getPageCount(storageList.size());

            // 每页 6 条
            for (int i = 0; i < pageCount; i++) {
                // subList returns a view over storageList; 14 items give pages over indices 0–6,
                // 6–12 and 12–14.
                List<StorageBean> storages = storageList.subList(
                        i * 6,
                        Math.min((i + 1) * 6, storageList.size()));

                FragmentHistoryPager fragmentHistoryPager = FragmentHistoryPager.getInstance();
                fragmentHistoryPager.setStorageList(storages);
                fragmentList.add(fragmentHistoryPager);
            }
        }
        vpAdapter.setFragmentList(fragmentList);
    }

    private int getPageCount(int size) {
        // Ceiling division for positive sizes: 6 gives 1 page, 7 gives 2, and 13 gives 3.
        return (size - 1) / 6 + 1;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    /**
     * Rebuilds the pages, then notifies the adapter so the ViewPager shows the new set.
     */
    @Subscribe
    public void onEvent(EventDrawOperate eventDrawOperate) {
        getHistoryDataList();
        vpAdapter.notifyDataSetChanged();
    }
}
