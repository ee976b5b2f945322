/*
 * Lets the user share, save or delete one drawing picked from the history. The chosen StorageBean
 * is read from the static FragmentHistoryPager.storageBean and decoded once with
 * BitmapUtil.base64ToBitmap, and that same Bitmap feeds both share and download. Saving passes a
 * storage-permission check, then BitmapUtil.savePic, and a share hands the saved file's path to
 * ShareUtil.sharePicWithSystem. Deleting asks for confirmation, removes the entry by createTime
 * and posts EventDrawOperate so the history screen rebuilds its pages.
 */
package com.dorvalia.drawingboard.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dorvalia.common.util.BasicBitmapUtil;
import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.drawingboard.BaseApp;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.event.EventDrawOperate;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.DialogUtil;
import com.dorvalia.drawingboard.util.FilePathUtils;
import com.dorvalia.drawingboard.util.PermissionUtil;
import com.dorvalia.drawingboard.util.ShareUtil;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.util.UMUtil;
import com.dorvalia.drawingboard.view.activity.base.BaseActivity;
import com.dorvalia.drawingboard.view.fragment.FragmentHistoryPager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityShare extends BaseActivity {

    private ImageView ivShare;
    private ImageView ivDownload;
    private ImageView ivDelete;
    private ImageView ivBmp;
    private StorageBean storageBean;
    /**
     * The check type == SAVE_TYPE_DOWNLOAD becomes the boolean passed to BitmapUtil.savePic, and
     * only SAVE_TYPE_SHARE leads to sharing once the file is saved.
     */
    private int SAVE_TYPE_DOWNLOAD = 1;
    private int SAVE_TYPE_SHARE = 2;

    @Override
    protected void init() {

        ivBmp = findViewById(R.id.ivBmp);
        ivShare = findViewById(R.id.ivShare);
        ivDownload = findViewById(R.id.ivDownload);
        ivDelete = findViewById(R.id.ivDelete);

        //获取此次已选中的数据
        storageBean = FragmentHistoryPager.storageBean;

        // Creates the image folder before any save; saveBmp creates it again after a permission
        // grant.
        FilePathUtils.createDirectory(FilePathUtils.IMAGE_PATH);

        // Without a selected drawing nothing can be shown or acted on, so the screen shows a toast
        // and closes.
        if (storageBean != null) {
            Bitmap bitmap = BitmapUtil.base64ToBitmap(storageBean.getBmp64());
            ImageLoader.load(bitmap, ivBmp);

            initShare(bitmap);
            initDownload(bitmap);
            initDelete();
        } else {
            ToastUtil.showToast(this, "加载失败！");
            back();
        }
    }

    private void initShare(final Bitmap bmp) {
        ivShare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                saveBmp(SAVE_TYPE_SHARE, bmp);
                // Analytics is posted whether or not the save later succeeds.
                UMUtil.getInstance(ActivityShare.this).functionAction("FX_FenXiang", "点击_分享");
            }
        });
    }

    private void initDownload(final Bitmap bmp) {
        ivDownload.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                saveBmp(SAVE_TYPE_DOWNLOAD, bmp);
                UMUtil.getInstance(ActivityShare.this).functionAction("FX_XiaZai", "点击_下载");
            }
        });
    }

    private void saveBmp(final int type, final Bitmap bmp) {
        //权限判断
        if (!PermissionUtil.checkPermission(PermissionUtil.cardPermission)) {
            // When permission is missing, the save runs only from the grant callback; both denial
            // callbacks are empty, so a refusal saves nothing and shows no message.
            PermissionUtil.getPermission(PermissionUtil.cardPermission, new BasicPermissionUtil.IPermission() {
                @Override
                public void onSuccess() {
                    // Creates the folder again now that storage access exists, before the file is
                    // written.
                    FilePathUtils.createDirectory(FilePathUtils.IMAGE_PATH);
                    savePic(type, bmp);
                }

                @Override
                public void onFail(List<String> permissions) {
                }

                @Override
                public void onFailAlways(List<String> permissions) {
                }
            });
        } else {
            savePic(type, bmp);
        }
    }

    /**
     * @param type 2分享 1下载
     * @param bmp
     */
    private void savePic(final int type, final Bitmap bmp) {
        // For a download the saved file is the end result; for a share, the file's absolute path
        // goes on to the share call.
        BitmapUtil.savePic(this, bmp, type == SAVE_TYPE_DOWNLOAD, new BasicBitmapUtil.ISavePic() {
            @Override
            public void onSuccess(File path) {
                if (type == SAVE_TYPE_SHARE) {
                    ShareUtil.sharePicWithSystem(ActivityShare.this, path.getAbsolutePath());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDelete() {
        ivDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                DialogUtil.showCommonNotice(ActivityShare.this,
                        "确定要删除该作品吗？", new ICommonDialog() {
                            @Override
                            public void onClosePressed() {

                            }

                            @Override
                            public void onSurePressed() {
                                // Deletion is keyed by createTime, so the first stored entry with
                                // the same timestamp is the one removed.
                                StorageUtil.deleteHistory(storageBean.getCreateTime(), new StorageUtil.IHistoryDelete() {

                                    @Override
                                    public void onSuccess() {
                                        // On success the event is logged, EventDrawOperate lets
                                        // any subscribed history screen rebuild, and back() closes
                                        // this screen.
                                        UMUtil.getInstance(ActivityShare.this).functionAction("FX_ShanChu", "点击_删除");
                                        ToastUtil.showToast(ActivityShare.this, "删除成功");
                                        EventBus.getDefault().post(new EventDrawOperate());
                                        back();
                                    }

                                    @Override
                                    public void onError() {
                                        // On failure the screen stays open, so the user can try
                                        // again.
                                        ToastUtil.showToast(ActivityShare.this, "删除失败，请重新尝试");
                                    }
                                });
                            }

                            @Override
                            public void onCancelPressed() {

                            }
                        }).setDialogWidth(BaseApp.getScreenHeight());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_share;
    }
}
