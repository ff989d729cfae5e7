// Stand-in for the Getui push SDK (com.igexin.sdk): no push service here; only what this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers nothing, unlike the SDK, which starts its push service here.
     */
    public void initialize(Context context) {
        log("initialize: no push service is reachable");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public void turnOnPush(Context context) {
        log("turnOnPush");
    }

    public void turnOffPush(Context context) {
        log("turnOffPush");
    }

    // The id of this install, made once and kept as the SDK keeps its registration (no push service is reached).
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains("cid")) prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        return prefs.getString("cid", null);
    }

    private void log(String s) {
        if (logger != null) logger.log(s);
    }
}
