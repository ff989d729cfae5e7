// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service is reachable here; only what this app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
