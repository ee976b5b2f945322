/*
 * Thin wrappers over Glide that load a drawable, resource id, Uri, File, Bitmap or string into an
 * ImageView. Every request uses the application context, so it follows the application's lifetime,
 * not an activity's. Each load shows an error image, which defaults to R.drawable.default_img_9
 * when none is given. The nested transformation center-crops and then blurs through
 * BlurBitmapUtil, so it can be passed to Glide wherever a blurred image is wanted.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/**
 * 图片加载类
 * 1. 加载本地图片：适用于引用本地资源文件
 * 2. 加载网络图片：适用于http开头的“http://” 或 “https://”的网络地址
 * 3. 加载 File 类型图片
 * 4. 加载 Bitmap 类型图片
 */
public class ImageLoader {

    /*
     * Basic
     */
    public static void load(Drawable drawable, final ImageView imageView) {
        // Two-argument forms fall back to default_img_9 as the error image.
        load(drawable, imageView, R.drawable.default_img_9);
    }
    public static void load(Drawable drawable, final ImageView imageView, int errorImg) {
        // errorImg is a drawable resource id that Glide shows when the load fails.
        Glide.with(BasicApplication.getContext()).load(drawable).error(errorImg).into(imageView);
    }
    public static void load(int drawableRes, final ImageView imageView) {
        load(drawableRes, imageView, R.drawable.default_img_9);
    }
    public static void load(int drawableRes, final ImageView imageView, int errorImg) {
        Glide.with(BasicApplication.getContext()).load(drawableRes).error(errorImg).into(imageView);
    }
    public static void load(Uri uri, final ImageView imageView) {
        load(uri, imageView, R.drawable.default_img_9);
    }
    public static void load(Uri uri, final ImageView imageView, int errorImg) {
        Glide.with(BasicApplication.getContext()).load(uri).error(errorImg).into(imageView);
    }


    /**
     * 1. 加载File类型图片
     *
     * @param file      想要加载的File 类型图片
     * @param imageView 图片显示的容器
     */
    public static void load(File file, final ImageView imageView) {
        load(file, imageView, R.drawable.default_img_9);
    }
    public static void load(File file, final ImageView imageView, int errorImg) {
        Glide.with(BasicApplication.getContext()).load(file).error(errorImg).into(imageView);
    }

    /**
     * 2. 加载Bitmap图片
     *
     * @param bitmap    想要加载的图片
     * @param imageView 图片显示的容器
     */
    public static void load(Bitmap bitmap, final ImageView imageView) {
        load(bitmap, imageView, R.drawable.default_img_9);
    }
    public static void load(Bitmap bitmap, final ImageView imageView, int errorImg) {
        Glide.with(BasicApplication.getContext()).load(bitmap).error(errorImg).into(imageView);
    }

    /**
     * 3. 加载网络或本地图片：http/本地图片
     * @param url       图片地址（完整的http路径或本地图片路径）
     * @param imageView 图片显示的容器
     */
    public static void load(String url, final ImageView imageView, int errorImg) {
        // 处理要加载的图片地址
        if (url == null || "".equals(url)) {
            // A null or empty url is replaced by a fixed non-empty string before it is handed to
            // Glide.
            url = "xxx";
        }
        Glide.with(BasicApplication.getContext()).load(url).error(errorImg).into(imageView);
    }
    public static void load(String url, final ImageView imageView) {
        load(url, imageView, R.drawable.default_img_9);
    }

    /**
     * 4. 加载本地图片
     *
     * @param url       图片地址（本地图片路径）
     * @param imageView 图片显示的容器
     */
    public static void loadMenu(String url, final ImageView imageView, int errorImg) {
        // 处理要加载的图片地址
        if (url == null || "".equals(url)) {
            // Same handling as load(String, ImageView, int).
            url = "xxx";
        }
        Glide.with(BasicApplication.getContext()).load(url).error(errorImg).into(imageView);
    }

    /**
     * 5. 加载头像
     *
     * @param icon      头像地址
     * @param imageView 头像显示的容器
     */
    public static void loadHead(String icon, final ImageView imageView, int errorImg) {
        if (icon == null || "".equals(icon)) {
            // Same replacement for a missing head image address.
            icon = "xxx";
        }
        Glide.with(BasicApplication.getContext()).load(icon).error(errorImg).into(imageView);
    }

    /**
     * 加载多张图片，暂无实现
     */
    public static void loadMultiple(List<Integer> uris, final ImageView imageView, int errorImg) {}

    /**
     * 高斯模糊
     */
    public static class GlideBlurTransformation extends CenterCrop {
        /**
         * Fixed identity, used for both the memory-cache hash and the disk-cache key.
         */
        private static final String ID = "com.dorvalia.common.util.ImageLoader.GlideBlurTransformation";
        /**
         * Held for the RenderScript context that blurBitmap needs.
         */
        private Context context;

        public GlideBlurTransformation(Context context) {
            this.context = context;
        }

        /**
         * Glide passes the pool and target size; the parent class does the cropping before the
         * blur.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
            // The center-cropped picture is blurred with a fixed radius of 2 at the requested
            // output size, reduced by BlurBitmapUtil's 1/16 scaling.
            return BlurBitmapUtil.instance().blurBitmap(context, super.transform(pool, bitmap, outWidth, outHeight), 2.0f, outWidth, outHeight);
        }

        // Its own cache identity, so blurred and plain center-cropped results are kept apart.
        @Override
        public boolean equals(Object o) {
            // Every instance compares equal, so Glide treats any two of them as the same
            // transformation.
            return o instanceof GlideBlurTransformation;
        }

        @Override
        public int hashCode() {
            // Must agree with equals, so all instances hash alike.
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Writes the ID in Glide's Key CHARSET, which separates disk-cache entries from other
            // transformations.
            messageDigest.update(ID.getBytes(CHARSET));
        }
    }
}
