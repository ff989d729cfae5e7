/*
 * Static helpers for the service page: fake-bold a TextView's text through its paint, and store a
 * string in the app-wide ACache.
 */
package com.evritor.community.individuation.mct;

import android.widget.TextView;

import com.evritor.community.app.MyApplication;
import com.evritor.community.utils.ACache;

/**
 * 服务页工具：标题加粗、缓存接口返回
 */
public class MctUtils {

    public static void intTextBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    public static void putCache(String key, String value) {
        ACache.get(MyApplication.getInstance()).put(key, value);
    }
}
