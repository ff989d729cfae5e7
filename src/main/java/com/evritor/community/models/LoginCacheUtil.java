/*
 * Keeps the login info in two places: in memory through CacheUtils, and as JSON in the login_cache
 * preferences. Reads restore memory from disk when the cached id is empty. Writes update memory,
 * save the pass code and rewrite the JSON.
 */
package com.evritor.community.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetLogin;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;

/**
 * 登录信息的本地缓存，离线登录时从这里恢复
 */
public class LoginCacheUtil {
    private static final String NAME = "login_cache";
    private static final String KEY_LOGIN_INFO = "LOGIN_INFO";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 内存中没有登录信息时从本地恢复，并放入CacheUtils
     */
    public static RetLogin.LoginInfo getLoginInfo() {
        // An empty id counts as not loaded; an empty saved string leaves memory unchanged.
        if (TextUtils.isEmpty(CacheUtils.getLoginInfo().getId())) {
            String json = sp().getString(KEY_LOGIN_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                CacheUtils.setLoginInfo(new Gson().fromJson(json, RetLogin.LoginInfo.class));
            }
        }
        return CacheUtils.getLoginInfo();
    }

    public static void setLoginInfo(RetLogin.LoginInfo info) {
        CacheUtils.setLoginInfo(info);
        if (info != null) Utils.savePassCode(MyApplication.getInstance(), info.getPrivateVal(), info.getPrivateNum());
        // Null stores an empty string, which later reads treat as nothing saved.
        sp().edit().putString(KEY_LOGIN_INFO, info == null ? "" : new Gson().toJson(info)).apply();
    }

    public static void setStatus(String status) {
        // Reads through getLoginInfo, so a status change made before memory is filled starts from
        // the saved record.
        RetLogin.LoginInfo info = getLoginInfo();
        info.setStatus(status);
        setLoginInfo(info);
    }

    public static void saveLoginAccount(Context context, String account, String password) {
        Utils.saveAccountInfo(context, account, password);
    }
}
