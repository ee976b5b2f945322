/*
 * Groups constant keys and codes into nested classes: shared-preference keys, Intent extra keys
 * with request and result codes, and date-picker mode values.
 */
package com.dorvalia.common;

/**
 * 常量类
 */
public class BasicConstant {

    /**
     * SharedPreferences的Key
     **/
    public static class SharedPreferencesKeyBase {
        /**
         * Each key string equals its field name; BasicConfig reads and writes the permission flags
         * under these keys.
         */
        public static String sp_permission_location = "sp_permission_location";
        public static String sp_permission_phone_state = "sp_permission_phone_state";
    }

    /**
     * Intent的key
     **/
    public static class IntentKeysBase {
        /**
         * WebViewActivity reads a Bundle from its Intent under BUNDLE, then the page URL and title
         * from inside that bundle under WEB_URL and TITLE.
         */
        public static String BUNDLE = "BUNDLE";

        public static String WEB_URL = "web_url";
        public static String TITLE = "title";

        /**
         * Intent回调的请求码
         */
        public static class IntentRequest {
            public static int REQUEST_SYSTEM_PATH_OPEN = 1;
            public static int REQUEST_CODE_WRITE_SETTINGS = 102;
            public static final int TAKE_PHOTO = 1001;
            public static final int TAKE_PHOTO_CROP = 1002;
            public static final int TAKE_LOCAL_PIC = 2001;
        }

        /**
         * Intent返回的请求码
         */
        public static class IntentResult {
            public static int RESULT_SYSTEM_PATH_OPEN = 101;
        }

    }

    /**
     * 定义
     **/
    public static class Define {
        /**
         * DATE_PICK_STRING is the only negative mode; the other four modes take the values 1 to 4.
         */
        public static int DATE_PICK_STRING = -1;
        public static int DATE_PICK_YEAR_DATE = 1;
        public static int DATE_PICK_DATE_TIME = 2;
        public static int DATE_PICK_TIME = 3;
        public static int DATE_PICK_YEAR_MONTH = 4;
    }

}
