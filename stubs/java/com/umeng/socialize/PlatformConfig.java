// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service is reachable here; only what this app calls.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String id, String key) {
    }
}
