/*
 * Derives share links and share metadata from page URLs. getHomeShareUrl rebuilds a URL without
 * its token, userId and uid query parameters. The title, text and image getters each read one
 * query parameter and never return null. The welfare helpers prefix relative paths and image ids
 * with configured server roots.
 */
package com.evritor.community.share;

import android.net.Uri;
import android.text.TextUtils;

import com.evritor.community.utils.ConfigUtils;

/**
 * 分享链接：页面地址中的分享参数(title/text/img)，去掉登录信息后的分享地址
 */
public class ShareUrlUtil {
    private static final String[] PRIVATE_PARAMS = {"token", "userId", "uid"};

    public static String getHomeShareUrl(String url) {
        Uri uri = Uri.parse(url);
        // clearQuery keeps the scheme, host, path and fragment, and the allowed parameters are
        // then appended again in order. For example, ?a=1&token=x&b=2 becomes ?a=1&b=2.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        // The names come back as a set and getQueryParameter returns the first value, so a
        // repeated name keeps only its first value.
        for (String name : uri.getQueryParameterNames()) {
            boolean isPrivate = false;
            // Matching is exact and case-sensitive, so a parameter named "Token" is kept.
            for (String p : PRIVATE_PARAMS) isPrivate |= p.equals(name);
            if (!isPrivate) builder.appendQueryParameter(name, uri.getQueryParameter(name));
        }
        return builder.build().toString();
    }

    public static String getHomeShareTitle(String url) {
        return param(url, "title");
    }

    public static String getHomeShareText(String url) {
        return param(url, "text");
    }

    public static String getHomeShareImgUrl(String url) {
        return param(url, "img");
    }

    public static String getWelfareShareUrl(String url) {
        // A value starting with http, including https, is returned unchanged. Anything else is
        // appended to the root, so "a/b.html" becomes SERVER_HTML + "/a/b.html", and null becomes
        // SERVER_HTML + "/null".
        return url != null && url.startsWith("http") ? url : ConfigUtils.SERVER_HTML + "/" + url;
    }

    public static String getWelfareShareImgUrl(String imgId) {
        return ConfigUtils.OSS_IMAGE_ENDPOINT + "/" + imgId;
    }

    private static String param(String url, String name) {
        // A null or empty url and a missing parameter all end as an empty string.
        String value = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }
}
