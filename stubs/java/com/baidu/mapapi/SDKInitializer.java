// Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map tiles or search service here; only what this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * An empty body; the real SDK sets up its map engine here.
     */
    public static void initialize(Context context) {
    }
}
