/*
 * Keeps drawing history as one JSON array of StorageBean in shared preferences under sp_storage,
 * newest first. Every operation reads the whole array through Gson, changes it in memory and
 * writes the whole array back, so list position is the only ordering kept.
 */
package com.dorvalia.drawingboard.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.bean.StorageBean;

import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

    public static void setPicHistory(StorageBean storageBean) {
        List<StorageBean> historyList = getHistoryList();

        if (historyList == null || historyList.size() == 0) {
            historyList = new ArrayList<>();
        }
        // Inserting at index 0 keeps the newest work first: with A and B stored, saving C writes
        // [C, A, B].
        historyList.add(0, storageBean);
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_storage, new Gson().toJson(historyList));
    }

    public static void deleteHistory(String createTime, IHistoryDelete iHistoryDelete) {
        try {
            if (createTime == null) {
                if (iHistoryDelete != null)
                    iHistoryDelete.onError();
                return;
            }
            String json = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_storage, "");
            if (json == null || "".equals(json)) {
                return;
            } else {
                List<StorageBean> storageList = new Gson().fromJson(json, new TypeToken<List<StorageBean>>() {
                }.getType());
                // Only the first entry whose createTime matches is removed; the break ends the
                // loop, so any later entries with the same createTime stay stored.
                for (int i = 0; i < storageList.size(); i++) {
                    if (storageList.get(i).getCreateTime().equals(createTime)) {
                        storageList.remove(i);
                        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_storage, new Gson().toJson(storageList));
                        if (iHistoryDelete != null)
                            iHistoryDelete.onSuccess();
                        break;
                    }
                }
            }
        } catch (Exception throwable) {
            // Parse or write failures are reported through onError, including an entry whose
            // createTime is null, since calling equals on it throws.
            if (iHistoryDelete != null)
                iHistoryDelete.onError();
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored or the JSON cannot be parsed,
     * so every caller has to check for null.
     */
    public static List<StorageBean> getHistoryList() {
        try {
            String json = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_storage, "");
            LogUtil.e(AppConfig.APP_TAG + "sp_storage", json);


            if (json == null || "".equals(json)) {
                return null;
            } else {
                return new Gson().fromJson(json, new TypeToken<List<StorageBean>>() {
                }.getType());
            }
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Callbacks for deleteHistory; both run on the caller's thread because the deletion itself is
     * synchronous.
     */
    public interface IHistoryDelete {

        void onSuccess();

        void onError();
    }
}
