/*
 * Wraps two private SharedPreferences files: a main one for update state, project ids, notice
 * flags, search history and address history, and a separate web cache file that clearWebCache can
 * empty without touching the main one. String reads default to "" and flag reads to false. Every
 * write uses apply, so the in-memory value changes at once and the disk write happens in the
 * background. The repair and order address histories are each kept as a Gson JSON list of at most
 * five entries, newest first.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.data.WebViewCacheBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地配置存储
 */
public class PreferencesUtils {
    private static final String NAME = "community_preferences";
    private static final String WEB_NAME = "community_web_cache";
    /**
     * Cap for each address history list; entries beyond it are dropped from the end, which holds
     * the oldest.
     */
    private static final int MAX_HISTORY_ADDR = 5;

    /**
     * Looked up on every call; the platform returns the same instance for a given name within a
     * process, so all these helpers share one in-memory map.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences web(Context context) {
        return context.getSharedPreferences(WEB_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This Context form targets the main file; the SharedPreferences form lets web cache writes
     * share the same apply path.
     */
    private static void put(Context context, String key, String value) {
        put(sp(context), key, value);
    }

    private static void put(SharedPreferences p, String key, String value) {
        p.edit().putString(key, value).apply();
    }

    private static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as "", so callers cannot tell an absent value from a stored empty
     * string.
     */
    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * A missing flag reads as false, which is therefore the starting state of every flag before
     * its first write.
     */
    private static boolean getFlag(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putCheckUpdateCompleted(Context context, boolean completed) {
        put(context, "check_update_completed", completed);
    }

    public static boolean getCheckUpdateCompleted(Context context) {
        return getFlag(context, "check_update_completed");
    }

    public static void putIsNeedUpdate(Context context, boolean need) {
        put(context, "is_need_update", need);
    }

    public static boolean getIsNeedUpdate(Context context) {
        return getFlag(context, "is_need_update");
    }

    public static void putLatestUpdateCode(Context context, String code) {
        put(context, "latest_update_code", code);
    }

    public static String getLatestUpdateCode(Context context) {
        return get(context, "latest_update_code");
    }

    public static void putLatestVersionNumber(Context context, String number) {
        put(context, "latest_version_number", number);
    }

    public static String getLatestVersionnumber(Context context) {
        return get(context, "latest_version_number");
    }

    public static void putLatestUpdateInfo(Context context, String info) {
        put(context, "latest_update_info", info);
    }

    public static String getLatestUpdateInfo(Context context) {
        return get(context, "latest_update_info");
    }

    public static void putUserProjectId(Context context, String id) {
        put(context, "user_project_id", id);
    }

    public static String getUserProjectId(Context context) {
        return get(context, "user_project_id");
    }

    public static void putUserProjectName(Context context, String name) {
        put(context, "user_project_name", name);
    }

    public static String getUserProjectName(Context context) {
        return get(context, "user_project_name");
    }

    /**
     * 各页面记录的当前项目id，页面据此判断项目是否切换
     */
    public static void putCurrentProjectId(Context context, String page, String id) {
        // The key is suffixed with the page name, so page "home" stores under
        // "current_project_id_home" and each page compares the current project against its own
        // last value.
        put(context, "current_project_id_" + page, id);
    }

    public static String getCurrentProjectId(Context context, String page) {
        return get(context, "current_project_id_" + page);
    }

    public static void putProjectIdIsChanged(Context context, String key, boolean changed) {
        // The caller supplies the whole key, so this flag shares the main file's key space with
        // every fixed key here and must not reuse one of them.
        put(context, key, changed);
    }

    public static boolean getProjectIdIsChanged(Context context, String key) {
        return getFlag(context, key);
    }

    public static void putCurrentProjectPicture(Context context, String account, String url) {
        // Keyed per account as "project_picture_" plus the account, so switching accounts does not
        // overwrite another account's picture.
        put(context, "project_picture_" + account, url);
    }

    public static String getCurrentProjectPicture(Context context, String account) {
        return get(context, "project_picture_" + account);
    }

    public static void putHeadPhotUrl(Context context, String account, String url) {
        // Head photo URLs are likewise kept per account under "head_photo_" plus the account.
        put(context, "head_photo_" + account, url);
    }

    public static void putCertificateChanged(Context context, boolean changed) {
        put(context, "certificate_changed", changed);
    }

    public static boolean getCertificateChanged(Context context) {
        return getFlag(context, "certificate_changed");
    }

    public static void putTemporaryPassCodeNotice(Context context, boolean show) {
        put(context, "temporary_pass_code_notice", show);
    }

    public static boolean getTemporaryPassCodeNotice(Context context) {
        return getFlag(context, "temporary_pass_code_notice");
    }

    public static void putAddPassArea(Context context, boolean add) {
        put(context, "add_pass_area", add);
    }

    public static boolean getAddPassArea(Context context) {
        return getFlag(context, "add_pass_area");
    }

    public static void putClearH5LocalStorage(Context context, boolean clear) {
        put(context, "clear_h5_local_storage", clear);
    }

    public static boolean getClearH5LocalStorage(Context context) {
        return getFlag(context, "clear_h5_local_storage");
    }

    public static void putRecentSearch(Context context, String history) {
        put(context, "recent_search", history);
    }

    public static String getRecentSearch(Context context) {
        return get(context, "recent_search");
    }

    public static void putHomeUrl(Context context, String url) {
        put(context, "home_url", url);
    }

    public static String getHomeUrl(Context context) {
        return get(context, "home_url");
    }

    public static void putCacheUrl(Context context, String url) {
        put(context, "cache_url", url);
    }

    public static void putCurrentBusinessViewType(Context context, String businessId, String viewType) {
        // One view type per business, stored under "business_view_type_" plus the business id.
        put(context, "business_view_type_" + businessId, viewType);
    }

    public static void putWebViewJson(Context context, WebViewCacheBean bean) {
        // Stores the whole bean as Gson JSON under its key, while putWebViewString stores only the
        // bean's value under the same key, so for one key whichever call runs last wins.
        put(web(context), bean.getKey(), new Gson().toJson(bean));
    }

    public static void putWebViewString(Context context, WebViewCacheBean bean) {
        put(web(context), bean.getKey(), bean.getValue());
    }

    public static void putWebViewImage(Context context, String key, File file) {
        // Only the file's absolute path is stored, so the image file itself must still exist when
        // the path is read back.
        put(web(context), key, file.getAbsolutePath());
    }

    public static String getWebViewImage(Context context, String key) {
        return web(context).getString(key, "");
    }

    public static void clearWebCache(Context context) {
        // Empties only the web cache file; values in the main file are kept.
        web(context).edit().clear().apply();
    }

    public static void saveRepairHistoryAddr(Context context, RetVisitAddr.VisitAddrInfo info) {
        saveHistoryAddr(context, "repair_history_addr", info);
    }

    public static List<RetVisitAddr.VisitAddrInfo> getRepairHistoryAddr(Context context) {
        return getHistoryAddr(context, "repair_history_addr");
    }

    public static void saveOrderHistoryAddr(Context context, RetVisitAddr.VisitAddrInfo info) {
        saveHistoryAddr(context, "order_history_addr", info);
    }

    public static List<RetVisitAddr.VisitAddrInfo> getOrderHistoryAddr(Context context) {
        return getHistoryAddr(context, "order_history_addr");
    }

    /**
     * 最近使用的地址排在最前，相同地址只留一条
     */
    private static void saveHistoryAddr(Context context, String key, RetVisitAddr.VisitAddrInfo info) {
        // A null entry leaves the stored list as it was.
        if (info == null) return;
        Gson gson = new Gson();
        String json = gson.toJson(info);
        // Duplicates are found by comparing Gson JSON strings, so two entries match only when
        // every serialized field is equal. Walking backwards keeps the remaining indices valid
        // while items are removed.
        List<RetVisitAddr.VisitAddrInfo> list = getHistoryAddr(context, key);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (gson.toJson(list.get(i)).equals(json)) list.remove(i);
        }
        // With stored [A,B,C,D,E], saving C gives [C,A,B,D,E]; saving a new F gives [F,A,B,C,D,E],
        // which the trim cuts to [F,A,B,C,D].
        list.add(0, info);
        while (list.size() > MAX_HISTORY_ADDR) list.remove(list.size() - 1);
        put(context, key, gson.toJson(list));
    }

    private static List<RetVisitAddr.VisitAddrInfo> getHistoryAddr(Context context, String key) {
        // An absent key reads as "", which Gson parses to null; a stored value that is not valid
        // JSON makes Gson throw.
        List<RetVisitAddr.VisitAddrInfo> list = new Gson().fromJson(get(context, key),
                new TypeToken<List<RetVisitAddr.VisitAddrInfo>>() {
                }.getType());
        // Returns a mutable list, which saveHistoryAddr edits in place before writing it back.
        return list == null ? new ArrayList<RetVisitAddr.VisitAddrInfo>() : list;
    }
}
