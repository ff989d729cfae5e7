// Stand-in for the R class of the NineGridView library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.lzy.ninegrid;

public final class R {
    public static final class id {
        public static final int custom = com.onecloudmall.wende.client.R.id.custom;
    }
}
