/*
 * Central constants: the server base address read once from the app.server system property,
 * endpoint and image URLs built from it, folders under external storage, and feature switches. All
 * derived values are computed when the class initializes, so they keep whatever BASE_URL held at
 * that moment.
 */
package com.evritor.community.utils;

import android.os.Environment;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 配置：服务器地址（系统属性app.server，默认本机）、本地目录与功能开关
 */
public class ConfigUtils {
    /**
     * Not final, but reassigning it later changes only code that reads BASE_URL directly; the
     * endpoint and image constants below keep the old value.
     */
    public static String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8080");

    /**
     * These are static final but not compile-time constants, since BASE_URL is not final, so they
     * are resolved at class initialization and not inlined into callers.
     */
    public static final String SERVER_LOGIN = BASE_URL + "/login";
    public static final String SERVER_PERSONAL = BASE_URL + "/personal";
    public static final String SERVER_HOME = BASE_URL + "/home";
    public static final String SERVER_SUBSCRIBE = BASE_URL + "/subscribe";
    public static final String SERVER_IDENTITY = BASE_URL + "/identity";
    public static final String SERVER_REPAIR = BASE_URL + "/repair";
    public static final String SERVER_FOOD = BASE_URL + "/food";
    public static final String SERVER_EWORK = BASE_URL + "/ework";
    public static final String SERVER_ADV = BASE_URL + "/adv";
    public static final String SERVER_PASS_CODE_PUSH = BASE_URL + "/pass_code_push";
    public static final String SERVER_HTML = BASE_URL + "/html";
    public static final String SERVER_HTML_HOME = BASE_URL + "/html_home";
    public static final String SERVER_HTML_FOOD_DETAIL = BASE_URL + "/html_food_detail";
    public static final String SERVER_HTML_STATION_DETAIL = BASE_URL + "/html_station_detail";
    public static final String SERVER_WELFARE_HTML = BASE_URL + "/welfare_html";
    public static final String SERVER_CODE_HTML = BASE_URL + "/code_html";
    public static final String SERVER_GAME_DETAIL_HTML_HEAD = BASE_URL + "/game_detail_html_head";
    public static final String SERVER_AGGREMENT = BASE_URL + "/aggrement";
    public static final String OSS_IMAGE_ENDPOINT = BASE_URL + "/oss";
    public static final String more = BASE_URL + "/oss/more.png";
    public static final String space_header = BASE_URL + "/oss/space_header.png";
    public static final String businessService = BASE_URL + "/oss/business_service.png";

    /**
     * Read once at class initialization; the Community folder and its subfolders are not created
     * here.
     */
    private static final String FILE_ROOT = Environment.getExternalStorageDirectory().getPath() + "/Community";
    public static final String FILE_CACHE = FILE_ROOT + "/cache";
    public static final String FILE_HTML = FILE_ROOT + "/html";
    public static final String FILE_MEDIA = FILE_ROOT + "/media";
    public static final String FILE_DOC = FILE_ROOT + "/doc";
    public static final String FILE_APK_CUSTOMER_DOWNLOAD = FILE_ROOT + "/apk";

    /** 租户项目：0通用，3 MCT，4 带快捷入口 */
    public static final int PROJECT_CODE = 0;
    /** 获取短信验证码的间隔(毫秒) */
    public static final long PHONE_AUTH_CODE_INTERVAL = 60 * 1000;
    public static final String SERVICE_MAIL = "service@example.com";
    public static final String YUN_WANG_APP_KEY = "";
    /** 首次更新提示由启动流程弹出，为false时首页自己检查更新 */
    public static final boolean IS_UPDATE_FIRST_DIALOG = false;
    public static final boolean IS_SHOW_BRIDGE_LOGO = false;

    public static SHARE_MEDIA[] initShareBoard() {
        // Builds a new array on each call, so a caller may change it without affecting later
        // callers.
        return new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    }

    public static boolean isBuildingSearchEnabled() {
        // The feature switches are hard-coded return values, so changing the returned constant is
        // the only way to toggle them.
        return false;
    }

    public static boolean isShowSingNature() {
        return true;
    }

    public static boolean isShareMiniProgram() {
        return false;
    }

    public static boolean isHideWeChatPay() {
        return false;
    }
}
