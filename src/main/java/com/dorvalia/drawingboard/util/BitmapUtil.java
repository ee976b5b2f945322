/*
 * Converts between bitmaps and Base64 and tints vector drawables into image views. Both encoders
 * compress to JPEG at quality 100, so any transparency is lost. Both return null for a null
 * bitmap. base64ToBitmap returns null for input it cannot decode.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.dorvalia.common.util.BasicBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil extends BasicBitmapUtil {

    //--------------------------------------------------------------------------------------------
    //                                  base64和bitmap转换
    //--------------------------------------------------------------------------------------------

    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or the stream throws an IOException.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines of at most 76 characters and ends it
                // with a line break, so the string is multi-line.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 为了生成返回用户的图像数据 转换bitmap为base64数据
     * @param bitmap
     * @return
     */
    public static byte[] Bitmap2Base64(Bitmap bitmap) {
        // Returns the Base64 text as ASCII bytes rather than a String. A null bitmap makes
        // compress throw, and the catch turns that into a null result.
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            //将bitmap压缩,然后存储到流中,在转化为数组
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            //对bitmapBytes进行base64编码转换
            return Base64.encode(bitmapBytes,Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * base64转bitmap
     *
     * @param base64Data base64字符串
     * @return 转换后的bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a supported image. Malformed
            // Base64 throws IllegalArgumentException, which the catch also maps to null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    //--------------------------------------------------------------------------------------------
    //                                  svg设置颜色
    //--------------------------------------------------------------------------------------------

    public static void setSvgColor(Context context, int resId, int colorId, ImageView iv) {
        try {
            VectorDrawableCompat svg = VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
            // colorId is handed to setTint as a color value. Any failure is swallowed and leaves
            // the ImageView unchanged, including a resource that does not load as a vector.
            svg.setTint(colorId);
            iv.setImageDrawable(svg);
        } catch (Exception e) {
        }
    }

}
