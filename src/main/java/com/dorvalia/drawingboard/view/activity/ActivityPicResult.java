/*
 * Shows the drawing just finished and offers to go back or draw another. The image comes from the
 * static ActivityDrawView.storageValueBean rather than from the intent. The intent bundle supplies
 * the draw type and, for new graffiti, a GraffitiBean.DataBean, and both are handed back to
 * ActivityDrawView when the user draws again.
 */
package com.dorvalia.drawingboard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.UMUtil;
import com.dorvalia.drawingboard.view.activity.base.BaseActivity;

public class ActivityPicResult extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivNext;
    private ImageView ivBmp;
    private int drawType;
    private GraffitiBean.DataBean graffitiBean;

    @Override
    protected void init() {
        ivBack = findViewById(R.id.ivBack);
        ivNext = findViewById(R.id.ivNext);
        ivBmp = findViewById(R.id.ivBmp);
        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);

        // Without a bundle the screen has no draw type to restart with, so it shows a toast and
        // closes.
        if (bundle != null) {
            drawType = bundle.getInt(Constant.IntentKeys.DRAW_TYPE);
            // For any other draw type graffitiBean stays null and is never put into the outgoing
            // bundle.
            if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                graffitiBean = (GraffitiBean.DataBean) bundle.getSerializable(Constant.IntentKeys.GRAFFITI_BEAN);
            }
            StorageBean storageBean = ActivityDrawView.storageValueBean;
            // A missing stored bean leaves the image empty, but both buttons still work.
            if (storageBean != null) {
                ImageLoader.load(BitmapUtil.base64ToBitmap(storageBean.getBmp64()), ivBmp);
            }
            initBtn();
        } else {
            ToastUtil.showToast(this , "加载失败");
            back();
        }
    }

    private void initBtn() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMUtil.getInstance(ActivityPicResult.this).functionAction("HB_ZhanShi_FanHui" , "点击_返回");
                back();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same bundle shape this screen received, so ActivityDrawView starts
                // again with the same draw type and graffiti data.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.DRAW_TYPE, drawType);
                if (drawType == Constant.Definition.DRAW_TYPE_NEW_GRAFFITI) {
                    bundle.putSerializable(Constant.IntentKeys.GRAFFITI_BEAN, graffitiBean);
                }
                redirectTo(ActivityDrawView.class, true, bundle);
                // The analytics event is posted after the redirect has been requested.
                UMUtil.getInstance(ActivityPicResult.this).functionAction("HB_ZhanShi_ZaiHuaYiFu" , "点击_再画一幅");
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pic_result;
    }
}
