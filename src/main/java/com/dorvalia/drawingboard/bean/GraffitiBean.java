/*
 * Read-only graffiti catalog: tab holds the tab titles and dataList the entries. In each DataBean,
 * type decides whether resName or resPath locates the picture. There are no setters, so only
 * reflective JSON parsing fills these fields.
 */
package com.dorvalia.drawingboard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 涂鸦图案数据（assets/graffiti_array.json）
 */
public class GraffitiBean {
    private List<DataBean> dataList;
    private List<String> tab;

    public List<DataBean> getDataList() {
        return dataList;
    }

    public List<String> getTab() {
        return tab;
    }

    /**
     * Serializable, so a single entry can be placed in an Intent or Bundle extra as it is.
     */
    public static class DataBean implements Serializable {
        /**
         * 1: a bundled drawable named by resName; otherwise a picture at resPath.
         */
        private int type;
        private String resName;
        private String resCoverName;
        private String resPath;
        private String typeName;

        public int getType() {
            return type;
        }

        public String getResName() {
            return resName;
        }

        public String getResCoverName() {
            return resCoverName;
        }

        public String getResPath() {
            return resPath;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
