/*
 * Holds app-wide values: paint size limits read from dimension resources, default selections, ad
 * and settings-page strings, storage paths, draw-open types, and the key names used for
 * preferences and intents. The paint sizes and LOCAL_PATH call getResources or getPackageName on
 * BaseApp.getContext() when the class is first loaded, so that context has to be ready before any
 * field of Constant is first used. Most fields are non-final statics, so any code can reassign
 * them at run time.
 */
package com.dorvalia.drawingboard;

import android.graphics.Color;
import android.os.Environment;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.sys.BasicSystemUtil;

import java.io.File;

public class Constant {

    /**画板画画背景*/
    public static int DEFAULT_COLOR_BACKGROUND = Color.WHITE;

    /**画笔宽度*/
    public static float PAINT_MIN_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x5);
    /**
     * Min and max pairs for each brush kind are in pixels, because getDimension converts the
     * dimension resource for the current screen density.
     */
    public static float PAINT_PENCIL_MIN_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x1);
    public static float PAINT_DYNAMIC_MIN_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x15);
    public static float PAINT_MAX_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x45);
    public static float PAINT_DYNAMIC_MAX_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x50);
    public static float PAINT_PENCIL_MAX_SIZE = BaseApp.getContext().getResources().getDimension(R.dimen.x15);
    /**
     * PAINT_SIZE_PROGRESS_DEFAULT, 50, sits at the midpoint of this 0 to 100 range.
     */
    public static int PAINT_SIZE_PROGRESS_MAX = 100;
    public static int PAINT_SIZE_PROGRESS_DEFAULT = 50;

    /**画笔默认选中的颜色*/
    public static int DEFAULT_CHOOSE_COLOR_POSITION = 2;
    /**
     * The position selected by default among the dynamic brush choices, the same value as the
     * colour default.
     */
    public static int DEFAULT_CHOOSE_DYNAMIC_POSITION = 2;

    /**存放广告相关信息*/
    public static String GDT_APP_ID = "YOUR_GDT_APP_ID"; //广点通AppId
    public static String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID"; //广点通开屏广告位ID
    public static String GDT_BANNER_ID = "YOUR_GDT_BANNER_ID"; //广点通banner广告位ID

    public static String TT_APP_ID = "YOUR_TT_APP_ID"; //穿山甲AppId
    public static String TT_SPLASH_ID = "YOUR_TT_SPLASH_ID"; //穿山甲开屏广告位ID
    public static String TT_BANNER_ID = "YOUR_TT_BANNER_ID"; //穿山甲banner广告位ID
    public static String TT_FETCH_ID = "YOUR_TT_FETCH_ID"; //穿山甲好评弹窗广告位ID
    /**
     * The banner width and height travel as a pair, 600 by 400.
     */
    public static int TT_BANNER_NATIVE_WIDTH = 600; //穿山甲banner广告位预算宽度
    public static int TT_BANNER_NATIVE_HEIGHT = 400; //穿山甲banner广告位预算高度

    /**存放设置页信息*/
    public static String AGREEMENT_SERVICE = "https://docs.example/service-agreement";             //用户协议
    public static String AGREEMENT_PRIVATE = "https://docs.example/privacy-policy";           //隐私政策
    public static String SETTING_SUGGEST = "https://feedback.example/product";    //意见反馈

    /**文件存放路径*/
    public static final String LOCAL_PATH = Environment.getExternalStorageDirectory().getPath()+ File.separator + BasicSystemUtil.getPackageName(BaseApp.getContext());
    /**
     * Unlike LOCAL_PATH, this path ends with a separator, so a file name can be appended directly.
     * It points into the Camera folder under DCIM on external storage.
     */
    public static String LOCAL_GALLERY_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

    /**
     * Extends BasicConstant.Define, so inherited static constants can also be reached through
     * Definition.
     */
    public static class Definition extends BasicConstant.Define{

        /**画板打开类型*/
        public static int DRAW_TYPE_NEW_COMMON = 1;
        /**
         * Open modes 1 to 4. The values 1 and 2 start a new drawing and 3 and 4 modify one, each
         * with a common and a graffiti variant.
         */
        public static int DRAW_TYPE_NEW_GRAFFITI = 2;
        public static int DRAW_TYPE_MODIFY_COMMON = 3;
        public static int DRAW_TYPE_MODIFY_GRAFFITI = 4;

    }

    /**
     * Key names for SharedPreferenceUtil. Renaming one leaves any value stored under the old name
     * unreachable.
     */
    public static class SharedPreferencesKey {

        /**
         * Read and updated by AppConfig.isFirstStartByDay.
         */
        public static String sp_last_launch_date = "sp_last_launch_date";//上一次打开时间
        /**
         * setHideDuration writes this key and getHideDuration reads it back.
         */
        public static String sp_hide_duration = "sp_hide_duration";
        /**
         * Stamped by AppConfig.setIsHide(true) and read by getHideTime.
         */
        public static String sp_hide_time = "sp_hide_time";
        /**
         * AppConfig.isFirstStart treats a stored 0, or no value at all, as a first launch.
         */
        public static String sp_first_launch = "sp_first_launch";//首次打开
        /**
         * Read and written by AppConfig.hasRequestLocation and setRequestLocation.
         */
        public static String sp_permission_location = "sp_permission_location";//定位权限
        /**
         * Holds the push config as JSON written by AppConfig.setPushConfig.
         */
        public static String sp_push_menu = "sp_push_menu";//推送的弹窗消息

        public static String sp_first_show_notice_arrow = "sp_first_show_notice_arrow";//是否提示设置计划通知的箭头动画
        public static String sp_last_choose_notice_sound = "sp_last_choose_notice_sound";//计划通知上次选择的音乐

        public static String sp_last_version_value = "sp_last_version_value";
        public static String sp_rate_app = "sp_rate_app";//是否好评
        public static String sp_rate_app_date = "sp_rate_app_date";//好评的日期
        public static String sp_last_choose_class = "sp_last_choose_class";//上次选择的绘画模式

        public static String sp_setting = "sp_setting";
        public static String sp_storage = "sp_storage";

    }

    /**
     * Extends BasicConstant.IntentKeysBase, so inherited extra names are reachable here too.
     */
    public static class IntentKeys extends BasicConstant.IntentKeysBase{

        public static String DRAW_TYPE = "draw_type";
        public static String GRAFFITI_BEAN = "graffiti_bean";
        public static String STORAGE_BEAN = "storage_bean";

    }

}
