/*
 * Lists graffiti items from GraffitiBean.DataBean and tracks the selected item by both its row
 * view and its adapter position. Each row's image comes from a drawable looked up by name when the
 * item type is 1, or from the item's resource path otherwise. setDataList clears the selection and
 * redraws the list. Binding row 0 then reports it through IGraffiti and makes it the selection. A
 * tap reports the tapped position, moves the highlight and records the new position, so that later
 * binds can restore the highlight on whichever view shows that item.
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
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterGraffiti extends RecyclerView.Adapter<AdapterGraffiti.GraffitiVH> {
    private List<GraffitiBean.DataBean> dataList = new ArrayList<>();
    private Context context;
    /**
     * Holds the view that currently shows the highlight, so the highlight can be cleared when the
     * selection moves.
     */
    private View lastCheckView;
    /**
     * Holds the adapter position of the selected item, and starts at 0 by default. It compares
     * against each bound position, because a view can be recycled to another item.
     */
    private int lastCheckPosition;
    private IGraffiti iGraffiti;

    public AdapterGraffiti(Context context) {
        this.context = context;
    }

    /**
     * When the list is null, the current data stays in place, but the selection is still cleared
     * and every row is redrawn.
     */
    public void setDataList(List<GraffitiBean.DataBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        clearLastChoose();
        notifyDataSetChanged();
    }

    public void setIGraffiti(IGraffiti iGraffiti) {
        this.iGraffiti = iGraffiti;
    }

    private void clearLastChoose() {
        if (lastCheckView != null) {
            lastCheckView.setSelected(false);
        }
        // NO_POSITION is -1, which matches no bound position, so no row highlights until row 0 is
        // bound or a row is tapped.
        lastCheckPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public GraffitiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GraffitiVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_graffiti, null)
        );
    }

    @Override
    public void onBindViewHolder(final GraffitiVH holder, final int position) {
        // Binding position 0 reports it as clicked and highlights it, which repeats each time that
        // item is rebound. A recycled view shows the highlight only for the chosen position.
        if (position == 0) {
            if (iGraffiti != null) {
                iGraffiti.clickItem(position);
            }
            clearLastChoose();
            lastCheckPosition = position;
        }
        holder.rlAll.setSelected(position == lastCheckPosition);
        if (position == lastCheckPosition) {
            // The holder that shows the chosen position can change through recycling, so the
            // reference is refreshed whenever that position binds.
            lastCheckView = holder.rlAll;
        }
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iGraffiti != null) {
                    iGraffiti.clickItem(position);
                }
                lastCheckView.setSelected(false);
                holder.rlAll.setSelected(true);
                lastCheckView = holder.rlAll;
                lastCheckPosition = position;
            }
        });

        // For example, a type 1 item resolves its getResName value to a drawable resource id
        // through ResourceUtil, while a type 2 item loads from getResPath.
        if (dataList.get(position).getType() == 1) {
            ImageLoader.load(ResourceUtil.getDrawableResourceIdByName(dataList.get(position).getResName()),
                    holder.ivGraffiti);
        } else {
            ImageLoader.load(dataList.get(position).getResPath(),
                    holder.ivGraffiti);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class GraffitiVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlAll;
        private ImageView ivGraffiti;
        private ImageView ivCheck;

        public GraffitiVH(View itemView) {
            super(itemView);
            rlAll = itemView.findViewById(R.id.rlAll);
            ivGraffiti = itemView.findViewById(R.id.ivGraffiti);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }

    public interface IGraffiti {
        void clickItem(int position);
    }

}
