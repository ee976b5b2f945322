/*
 * Reads a text file from the app's assets folder into one string.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorvalia.common.util.BasicAssetsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * assets
 */
public class AssetsUtil extends BasicAssetsUtil {

    /**
     * 获取assets下json文件内容
     * @param fileName
     * @param context
     * @return
     */
    public static String getAssetsJson(String fileName ,Context context){
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Lines are appended without their line breaks, so multi-line JSON comes back joined on
        // one line. On an IOException, such as a missing file, the text read so far is returned;
        // that is an empty string when the open itself fails.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
