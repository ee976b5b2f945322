/*
 * Opens the system share chooser for a single image file, which it wraps in a content URI from the
 * FileProvider registered under the package name plus ".utilcode.fileprovider".
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享工具类
 */
public class BasicShareUtil {

    /**
     * 调用系统分享图片；文件通过 utilcode 的 FileProvider（见清单）以 content:// 地址交给其他应用（Android 7+ 不接受 file://）
     */
    public static void sharePicWithSystem(Context context, String path) {
        // getUriForFile throws IllegalArgumentException when the path is outside the directories
        // the provider is configured to serve.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".utilcode.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
