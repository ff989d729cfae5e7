/*
 * Shares one Gson instance, which is thread-safe, instead of creating one for each use.
 */
package com.evritor.community.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
