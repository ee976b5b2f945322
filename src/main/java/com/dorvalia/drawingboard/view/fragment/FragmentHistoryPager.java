/*
 * Lists saved drawings in a three-column grid and opens the share screen for the one tapped. The
 * caller supplies the list through setStorageList, which must happen before init runs because the
 * adapter receives the list only there. A tap stores the chosen item in the static storageBean,
 * then redirects to ActivityShare.
 */
package com.dorvalia.drawingboard.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorvalia.common.weight.RecyclerViewNoScroll;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.view.activity.ActivityShare;
import com.dorvalia.drawingboard.view.adapter.AdapterHistory;
import com.dorvalia.drawingboard.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistoryPager extends BaseFragment {

    private RecyclerViewNoScroll rvHistory;
    private AdapterHistory historyAdapter;
    /**
     * The static selection outlives any single fragment instance; storageBean is how the chosen
     * item reaches ActivityShare.
     */
    public static StorageBean storageBean;
    private List<StorageBean> storageList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history_pager;
    }

    @Override
    protected void init() {
        rvHistory = getRootView().findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        historyAdapter = new AdapterHistory(getActivity());
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setIHistory(new AdapterHistory.IHistory() {
            @Override
            public void clickItem(int position) {
                FragmentHistoryPager.storageBean = storageList.get(position);
                redirectTo(ActivityShare.class,false);
            }
        });
        // A null list from setStorageList skips the adapter; the default is an empty list.
        if (storageList != null) {
            historyAdapter.setDataList(storageList);
        }
    }

    public static FragmentHistoryPager getInstance() {
        return new FragmentHistoryPager();
    }

    /**
     * Replaces only the field; a call after init does not update the adapter.
     */
    public void setStorageList(List<StorageBean> storageList) {
        this.storageList = storageList;
    }
}
