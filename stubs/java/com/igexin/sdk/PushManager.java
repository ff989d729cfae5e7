// Stand-in for the Getui push SDK (com.igexin.sdk): no push service here; only what this app calls.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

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

    // No push service registers this device, so there is no client id.
    public String getClientid(Context context) {
        return null;
    }

    private void log(String s) {
        if (logger != null) logger.log(s);
    }
}
