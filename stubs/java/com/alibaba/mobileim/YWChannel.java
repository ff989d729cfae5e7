// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service: no IM service here; only what this app calls.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.res.Resources;

public class YWChannel {
    public static Resources getResources() {
        Application app = getApplication();
        return app == null ? Resources.getSystem() : app.getResources();
    }

    static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
