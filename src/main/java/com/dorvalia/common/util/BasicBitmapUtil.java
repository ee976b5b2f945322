/*
 * Bitmap helpers: scaling to an exact size, turning any Drawable into a Bitmap, and saving a
 * Bitmap as a JPEG named by timestamp in FilePathUtils.IMAGE_PATH. savePic creates the directory,
 * writes the file, and on success asks FilePathUtils to notify the media library. It reports the
 * outcome through ISavePic and shows a toast only when isDownload is set.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorvalia.drawingboard.util.FilePathUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具类
 */
public class BasicBitmapUtil {

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap zoomBitMap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // The x and y factors are independent, so the aspect ratio is not kept: a 200x100 bitmap
        // zoomed to 100x100 scales by 0.5 horizontally and 1.0 vertically.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own backing bitmap rather than a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap throws on sizes of zero
        // or below, so each side is clamped to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到相册目录（JPEG），并通知媒体库
     *
     * @param isDownload 下载时提示保存结果
     */
    public static void savePic(Context context, Bitmap bitmap, boolean isDownload, ISavePic iSavePic) {
        FilePathUtils.createDirectory(FilePathUtils.IMAGE_PATH);
        // The name is the current millisecond, so two saves within the same millisecond write to
        // the same file.
        File file = new File(FilePathUtils.IMAGE_PATH, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            if (isDownload) {
                ToastUtil.showToast(context, "保存失败");
            }
            // Each call ends in exactly one of onError or onSuccess, and the toast, if any, is
            // shown before the callback runs.
            iSavePic.onError();
            return;
        }
        FilePathUtils.notifyMediaUpdate(context, file.getAbsolutePath());
        if (isDownload) {
            ToastUtil.showToast(context, "已保存到相册");
        }
        iSavePic.onSuccess(file);
    }

    public interface ISavePic {
        void onSuccess(File path);

        void onError();
    }
}
