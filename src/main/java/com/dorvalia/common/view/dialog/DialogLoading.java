/*
 * A loading dialog showing a progress spinner and an optional notice text inside a padded
 * container, centred in its window. The constructor inflates the layout and caches the views.
 * setShowType then switches between a side-by-side and a stacked arrangement by changing the
 * orientation, the notice margin, the spinner size and the container padding. The back key can
 * close it, but an outside tap cannot.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.common.R;

public class DialogLoading extends Dialog {
    ProgressBar pIcon;
    LinearLayout llProcess;
    RelativeLayout rlAll;
    private Context context;
    TextView tvNotice;

    /**
     * Values compared in setShowType; any other value leaves the layout untouched.
     */
    public static int SHOW_HORIZONTAL = 1;
    public static int SHOW_VERTICAL = 0;

    public DialogLoading(Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogLoading(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        pIcon = view.findViewById(R.id.pIcon);
        llProcess = view.findViewById(R.id.llProcess);
        rlAll = view.findViewById(R.id.rlAll);
        tvNotice = view.findViewById(R.id.tvNotice);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        setCancelable(true);// 用户可以点击后退键关闭Dialog
        setCanceledOnTouchOutside(false);// 用户不能点击自身以外关闭Dialog
    }

    public void setNoticeInfo(String msg) {
        tvNotice.setText(msg);
    }

    public void setShowNotice(int isShow) {
        // The int goes straight to setVisibility, so pass View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        tvNotice.setVisibility(isShow);
    }

    public void setShowType(int showType) {
        if (showType == DialogLoading.SHOW_HORIZONTAL) {
            llProcess.setOrientation(LinearLayout.HORIZONTAL);
            // The cast requires tvNotice's parent to be a LinearLayout. The left margin opens a
            // gap between the spinner and the text on the same row.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNotice.getLayoutParams();
            params.setMargins((int) context.getResources().getDimension(R.dimen.x30), 0, 0, 0);

            tvNotice.setLayoutParams(params);

            // The spinner size is set only in this branch. The vertical branch does not reset it,
            // so switching back keeps the x80 size.
            pIcon.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.x80);
            pIcon.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.x80);

            // Padding order is left, top, right, bottom.
            rlAll.setPadding((int) context.getResources().getDimension(R.dimen.x50),
                    (int) context.getResources().getDimension(R.dimen.x30),
                    (int) context.getResources().getDimension(R.dimen.x30),
                    (int) context.getResources().getDimension(R.dimen.x50));
        } else if (showType == DialogLoading.SHOW_VERTICAL) {
            llProcess.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNotice.getLayoutParams();
            // The top margin spaces the text below the spinner and resets any left margin left by
            // a horizontal switch to 0.
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.x10), 0, 0);

            tvNotice.setLayoutParams(params);

            rlAll.setPadding((int) context.getResources().getDimension(R.dimen.x80),
                    (int) context.getResources().getDimension(R.dimen.x80),
                    (int) context.getResources().getDimension(R.dimen.x80),
                    (int) context.getResources().getDimension(R.dimen.x80));
        }
    }


}
