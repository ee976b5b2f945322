/*
 * Shows saved drawings from StorageBean as thumbnails and reports taps by position through
 * IHistory. No selection state is kept. Each bind decodes the stored Base64 image string into a
 * bitmap, hands it to ImageLoader, and then resets the row margins from dimension resources.
 * Clicks are ignored until a listener is set with setIHistory.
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
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.HistoryVH> {
    private List<StorageBean> dataList = new ArrayList<>();
    private Context context;
    private IHistory iHistory;

    public AdapterHistory(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself and redraws every row, so every thumbnail is decoded again.
     */
    public void setDataList(List<StorageBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIHistory(IHistory iHistory) {
        this.iHistory = iHistory;
    }

    @Override
    public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryVH(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_history, null)
        );
    }

    @Override
    public void onBindViewHolder(final HistoryVH holder, final int position) {

        // Decoding runs on every bind, including when a recycled view scrolls back into range, so
        // the cost grows with the size of the stored string.
        ImageLoader.load(BitmapUtil.base64ToBitmap(dataList.get(position).getBmp64()),
                holder.ivImg);

        // The cast requires rlAll's layout parameters to be RelativeLayout.LayoutParams; other
        // parameter types throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlAll.getLayoutParams();
        // getDimension returns pixels as a float, and the int cast truncates it, so 10.5px becomes
        // 10. Left and right margins use x10, and top and bottom use x20.
        params.setMargins((int) context.getResources().getDimension(R.dimen.x10),
                (int) context.getResources().getDimension(R.dimen.x20),
                (int) context.getResources().getDimension(R.dimen.x10),
                (int) context.getResources().getDimension(R.dimen.x20));
        holder.rlAll.setLayoutParams(params);

        holder.rlAll.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (iHistory != null) {
                    // The position is the one captured when this row was bound.
                    iHistory.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class HistoryVH extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private RelativeLayout rlAll;

        public HistoryVH(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            rlAll = itemView.findViewById(R.id.rlAll);
        }
    }

    public interface IHistory {
        void clickItem(int position);
    }

}
