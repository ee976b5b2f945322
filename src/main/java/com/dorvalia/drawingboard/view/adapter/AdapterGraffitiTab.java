/*
 * Shows a row of tab titles and keeps one tab selected, tracking it by both its view and its
 * position. Binding tab 0 reports it through ITab and makes it the selection. A tap reports the
 * tab, moves the highlight to the tapped tab and records its position. setDataList swaps the list
 * and redraws, but it does not reset the recorded position.
 */
package com.dorvalia.drawingboard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.drawingboard.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterGraffitiTab extends RecyclerView.Adapter<AdapterGraffitiTab.TabVH> {
    private List<String> dataList = new ArrayList<>();
    private Context context;
    private ITab iTab;
    private View lastCheckView;
    /**
     * This is an int field, so it starts at 0, and tab 0 counts as chosen until another tab is
     * tapped.
     */
    private int lastCheckPosition;

    public AdapterGraffitiTab(Context context) {
        this.context = context;
    }

    /**
     * lastCheckPosition carries over, so after a list swap the tab at the old selected index is
     * highlighted, until tab 0 binds again and takes the selection back.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setITab(ITab iTab) {
        this.iTab = iTab;
    }

    @Override
    public TabVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterGraffitiTab.TabVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_graffiti_tab, null)
        );
    }

    @Override
    public void onBindViewHolder(final TabVH holder, final int position) {
        // Binding tab 0 reports it as clicked and selects it, so rebinding it can fire the
        // callback again. A recycled view shows as selected only for the chosen tab.
        if (position == 0) {
            if (iTab != null) {
                iTab.clickItem(position);
            }
            // Example: the user picks tab 3, then tab 0 scrolls out of view and back in. The
            // highlight on tab 3 is cleared, the selection returns to 0, and clickItem(0) fires.
            if (lastCheckView != null) {
                lastCheckView.setSelected(false);
            }
            lastCheckPosition = position;
        }
        holder.tvTab.setSelected(position == lastCheckPosition);
        if (position == lastCheckPosition) {
            lastCheckView = holder.tvTab;
        }
        // The title is set on every bind, because recycled views keep the text of the tab they
        // showed before.
        holder.tvTab.setText(dataList.get(position));
        holder.tvTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTab != null) {
                    iTab.clickItem(position);
                }
                lastCheckView.setSelected(false);
                holder.tvTab.setSelected(true);
                lastCheckView = holder.tvTab;
                // Recording the position lets a rebind of this tab restore its highlight in
                // whichever view shows it.
                lastCheckPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class TabVH extends RecyclerView.ViewHolder {
        private TextView tvTab;

        public TabVH(View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tvTab);
        }
    }

    public interface ITab {
        void clickItem(int position);
    }
}
