// Stand-in for the R class of the Umeng library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.umeng;

public final class R {
    public static final class string {
        public static final int app_name = com.onecloudmall.wende.client.R.string.app_name;
    }

    public static final class id {
        public static final int webView = com.onecloudmall.wende.client.R.id.webView;
    }
}
