/*
 * Holds file-path helpers: the camera photo folder on shared storage, directory creation, and a
 * media-scanner notification so new files show up in gallery apps.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FilePathUtils {

    private static final String TAG = "FilePathUtils";

    /**
     * Computed once when the class loads: the external storage root followed by DCIM and then
     * Camera.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator +"Camera";

    private FilePathUtils() {

    }

    public static void createDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders. Its boolean result is ignored, so a
            // failure goes unnoticed here.
            directory.mkdirs();
        }
    }

    /**
     * notify the Gallery/MediaStore that we've added a new image
     *
     * @param context  the current context
     * @param filePath the image file path
     */
    public static void notifyMediaUpdate(Context context, String filePath) {
        // The scan runs asynchronously. Its callback only logs the path and the resulting content
        // URI.
        MediaScannerConnection.scanFile(
                context,
                new String[]{filePath},
                new String[]{"image/*", "video/*"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d(TAG, "onScanCompleted: path: " + path + " uri: " + uri);
                    }
                });

    }
}
