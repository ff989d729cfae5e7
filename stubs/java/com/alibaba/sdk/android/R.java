// Stand-in for the R class of the Alibaba IM library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.alibaba.sdk.android;

public final class R {
    public static final class color {
        public static final int red = com.onecloudmall.wende.client.R.color.red;
    }
}
