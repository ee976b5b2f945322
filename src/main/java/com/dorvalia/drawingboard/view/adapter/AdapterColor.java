/*
 * Shows a list of color values as swatches in a RecyclerView and keeps exactly one swatch
 * highlighted at a time. When a row is bound, the row at Constant.DEFAULT_CHOOSE_COLOR_POSITION
 * starts selected and is recorded as the current choice. A tap clears the recorded row's
 * highlight, selects the tapped row, records it, and reports its position through IColor. Without
 * a listener set through setIColor, taps still move the highlight but nothing is reported.
 */
package com.dorvalia.drawingboard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.widget.CornerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterColor extends RecyclerView.Adapter<AdapterColor.ColorVH> {
    private List<Integer> dataList = new ArrayList<>();
    private Context context;
    /**
     * Holds the row view that is currently highlighted, so a tap can clear it before another row
     * is selected.
     */
    private View lastChooseView;
    private IColor iColor;

    public AdapterColor(Context context) {
        this.context = context;
    }

    public void setIColor(IColor iColor) {
        this.iColor = iColor;
    }

    /**
     * Keeps the given list itself and redraws every row, so the default position is selected again
     * as each row rebinds.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public AdapterColor.ColorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterColor.ColorVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_tool_color, null)
        );
    }

    @Override
    public void onBindViewHolder(final AdapterColor.ColorVH holder, final int position) {

        // Any row bound at the default position takes the highlight, even if the user had tapped a
        // different swatch before a rebind.
        if (position == Constant.DEFAULT_CHOOSE_COLOR_POSITION) {
            lastChooseView = holder.rlColor;
            holder.rlColor.setSelected(true);
        } else {
            holder.rlColor.setSelected(false);
        }

        // The swatch is filled with the color value stored at this position.
        holder.vColor.setBgColor(dataList.get(position)).build();

        holder.rlColor.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (lastChooseView != null) {
                    lastChooseView.setSelected(false);
                }
                holder.rlColor.setSelected(true);
                lastChooseView = holder.rlColor;
                if (iColor != null) {
                    // The position is the one captured when this row was last bound, so the
                    // callback receives the adapter index from that bind.
                    iColor.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ColorVH extends RecyclerView.ViewHolder {
        private CornerView vColor;
        private RelativeLayout rlColor;

        public ColorVH(View itemView) {
            super(itemView);
            vColor = itemView.findViewById(R.id.vColor);
            rlColor = itemView.findViewById(R.id.rlColor);
        }
    }

    public interface IColor {
        void clickItem(int position);
    }
}
