/*
 * Shows a full-screen bottom dialog for choosing a graffiti pattern from data read out of a
 * bundled JSON asset. Construction inflates the layout, sizes the window, parses the asset into a
 * flat pattern list and a tab list, then wires two horizontal lists. Clicking a tab filters the
 * patterns into graffitiListByType and hands that list to the pattern adapter. Clicking a pattern
 * records it in chooseData, and the button passes chooseData to the registered IDialogGraffiti
 * before dismissing.
 */
package com.dorvalia.drawingboard.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.weight.RecyclerViewNoScroll;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.util.AssetsUtil;
import com.dorvalia.drawingboard.util.OnMultiClickListenerWithSound;
import com.dorvalia.drawingboard.view.adapter.AdapterGraffiti;
import com.dorvalia.drawingboard.view.adapter.AdapterGraffitiTab;

import java.util.ArrayList;
import java.util.List;

public class DialogGraffiti extends Dialog {
    private Context context;

    private RecyclerViewNoScroll rvTab;
    private RecyclerViewNoScroll rvGraffiti;
    private ImageView ivBtn;
    private AdapterGraffiti graffitiAdapter;//图案Adapter
    private AdapterGraffitiTab tabAdapter;//Tab数据

    private GraffitiBean graffitiBean;
    private GraffitiBean.DataBean chooseData;//点击选中的单个数据
    private List<GraffitiBean.DataBean> allGraffitiList = new ArrayList<>();
    /**
     * Holds the list currently shown by graffitiAdapter; click positions from that adapter index
     * into this list, so the two must stay the same list.
     */
    private List<GraffitiBean.DataBean> graffitiListByType = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();


    public DialogGraffiti(Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogGraffiti(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_graffiti, null);
        setContentView(rootView);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Width is taken from the screen height rather than the width, e.g. a 1080 px screen
        // height gives an 864 px wide window; height follows the content.
        window.setLayout((int) (BaseApp.getScreenHeight() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        // android P (Android 9)适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Short-edges mode lets content extend into the notch area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        rvTab = rootView.findViewById(R.id.rvTab);
        rvGraffiti = rootView.findViewById(R.id.rvGraffiti);
        ivBtn = rootView.findViewById(R.id.ivBtn);

        // Must run before the adapters are set up, since tabList is filled here and handed to
        // tabAdapter below.
        loadData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGraffiti.setLayoutManager(layoutManager);
        graffitiAdapter = new AdapterGraffiti(context);
        rvGraffiti.setAdapter(graffitiAdapter);
        graffitiAdapter.setIGraffiti(new AdapterGraffiti.IGraffiti() {
            @Override
            public void clickItem(int position) {
                // Until the first pattern click chooseData stays null, and that null is what the
                // button passes on.
                chooseData = graffitiListByType.get(position);
            }
        });


        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(context);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(tabLayoutManager);
        tabAdapter = new AdapterGraffitiTab(context);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setITab(new AdapterGraffitiTab.ITab() {
            @Override
            public void clickItem(int position) {
                // Position 0 is the "all" label added in loadData, which getDataByType maps to the
                // full list; other positions are tab names matched against each item's type name.
                String tab = tabList.get(position);
                graffitiListByType = getDataByType(tab);
                // The pattern adapter receives its data only through this handler, so pattern
                // content follows the last tab clicked.
                graffitiAdapter.setDataList(graffitiListByType);
            }
        });
        tabAdapter.setDataList(tabList);


        ivBtn.setOnClickListener(new OnMultiClickListenerWithSound() {
            @Override
            public void onMultiClick(View view) {
                if (iDialogGraffiti != null) {
                    iDialogGraffiti.onClickBtn(chooseData);
                }
                // Dismisses whether or not a listener is registered.
                dismiss();
            }
        });
    }

    private void loadData() {
        String fileName = "graffiti_array.json";
        String json = AssetsUtil.getAssetsJson(fileName, context);

        // A null parse result leaves both lists empty, so no tabs, not even the "all" tab, are
        // shown.
        graffitiBean = new Gson().fromJson(json, GraffitiBean.class);
        tabList.clear();

        if (graffitiBean != null) {
            LogUtil.e(AppConfig.APP_TAG + fileName, " dataList:" + graffitiBean.getDataList() + " tab:" + graffitiBean.getTab());

            allGraffitiList.addAll(graffitiBean.getDataList());
            tabList.addAll(graffitiBean.getTab());
            // The localized "all" label goes first so it appears as the leftmost tab.
            tabList.add(0, context.getResources().getString(R.string.graffiti_tab_all));
        }
    }

    /**
     * Returns allGraffitiList itself, not a copy, for the "all" label, a new list of items whose
     * type name equals type otherwise, and null when no data was loaded; a null type matches
     * nothing, since equals(null) on a non-null name is false.
     */
    private List<GraffitiBean.DataBean> getDataByType(String type) {
        List<GraffitiBean.DataBean> list = null;
        if (allGraffitiList != null && allGraffitiList.size() > 0) {
            list = new ArrayList<>();
            if (type != null && context.getResources().getString(R.string.graffiti_tab_all).equals(type)) {
                return allGraffitiList;
            } else {
                for (int i = 0; i < allGraffitiList.size(); i++) {
                    if (allGraffitiList.get(i).getTypeName() != null && allGraffitiList.get(i).getTypeName().equals(type)) {
                        list.add(allGraffitiList.get(i));
                    }
                }
            }
        }
        return list;
    }

    private IDialogGraffiti iDialogGraffiti;

    /**
     * Must be set before the button is clicked for the choice to be delivered.
     */
    public void setIDialogGraffiti(IDialogGraffiti iDialogGraffiti) {
        this.iDialogGraffiti = iDialogGraffiti;
    }

    public interface IDialogGraffiti {
        void onClickBtn(GraffitiBean.DataBean graffitiBean);
    }
}
