/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur after shrinking it 16 times on each
 * side, through one lazily created shared instance.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    //原图与缩略图的比例
    private static final int BITMAP_SCALE = 16;
    /**
     * Created on first call to instance() and reused after that.
     */
    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil instance() {
        // Checked again inside the lock, so two threads that both saw null create only one
        // instance.
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 高斯模糊
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int width, int height) {
        // 计算图片缩小后的长宽
        int scaledWidth = width / BITMAP_SCALE;
        // Integer division, so 400×320 gives 25×20; a side below 16 gives 0, which
        // createScaledBitmap rejects with an exception.
        int scaledHeight = height / BITMAP_SCALE;

        // 将缩小后的图片做为预渲染的图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, false);
        // 创建一张渲染后的输出图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output bitmap copies the scaled input, so both allocations have the same size and
        // format, as forEach requires.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setRadius is only called on API 17 and above; on older versions the default radius
            // applies.
            scriptBlur.setRadius(blurRadius);
        }
        // 设置scriptBlur的输入，scriptBlur是包含了模糊内核和输入输出的工具类
        scriptBlur.setInput(tmpIn);
        // 将结果填充进tmpOut中
        scriptBlur.forEach(tmpOut);
        // 将tmpOut中的数据交给输出图片
        tmpOut.copyTo(outputBitmap);
        // These resources are released only after copyTo, because that call still reads tmpOut.
        tmpIn.destroy();
        tmpOut.destroy();
        scriptBlur.destroy();
        rs.destroy();

        // The returned bitmap stays at the reduced size.
        return outputBitmap;
    }
}
