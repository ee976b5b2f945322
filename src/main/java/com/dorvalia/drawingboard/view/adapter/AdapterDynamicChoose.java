/*
 * Shows a list of integer image ids as choices and keeps one choice highlighted, in the same way
 * as the color list. Each image is loaded into its row through ImageLoader. Unlike the color list,
 * binding the default row also reports it through IDynamic, so the caller learns the initial
 * choice without any tap. A tap clears the previous highlight, selects the tapped row and reports
 * its position. IDynamic should therefore be set before the first bind, or that initial report is
 * lost.
 */
package com.dorvalia.drawingboard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDynamicChoose extends RecyclerView.Adapter<AdapterDynamicChoose.DynamicVH> {
    private List<Integer> dataList = new ArrayList<>();
    private Context context;
    /**
     * Holds the row view that is currently highlighted, so that a tap can clear it before
     * selecting another row.
     */
    private View lastChooseView;
    private IDynamic iDynamic;

    public AdapterDynamicChoose(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself and redraws every row, which also repeats the default report
     * when the default row binds again.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIDynamic(IDynamic iDynamic) {
        this.iDynamic = iDynamic;
    }

    @Override
    public DynamicVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterDynamicChoose.DynamicVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_tool_dynamic, null)
        );
    }

    @Override
    public void onBindViewHolder(final DynamicVH dynamicVH, final int position) {

        // This branch runs on every bind of the default row, for example after setDataList or when
        // that row scrolls back into view, so clickItem can fire several times with the same
        // position.
        if (position == Constant.DEFAULT_CHOOSE_DYNAMIC_POSITION) {
            lastChooseView = dynamicVH.rlColor;
            dynamicVH.rlColor.setSelected(true);
            if (iDynamic != null) {
                iDynamic.clickItem(position);
            }
        } else {
            dynamicVH.rlColor.setSelected(false);
        }

        // The integer at this position is handed straight to ImageLoader as the image to show.
        ImageLoader.load(dataList.get(position), dynamicVH.ivDynamic);

        dynamicVH.rlColor.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (lastChooseView != null) {
                    lastChooseView.setSelected(false);
                }
                dynamicVH.rlColor.setSelected(true);
                lastChooseView = dynamicVH.rlColor;
                if (iDynamic != null) {
                    // The position is the one captured when this row was bound.
                    iDynamic.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class DynamicVH extends RecyclerView.ViewHolder {
        private ImageView ivDynamic;
        private RelativeLayout rlColor;

        public DynamicVH(View itemView) {
            super(itemView);
            ivDynamic = itemView.findViewById(R.id.ivDynamic);
            rlColor = itemView.findViewById(R.id.rlColor);
        }
    }

    public interface IDynamic {
        void clickItem(int position);
    }
}
