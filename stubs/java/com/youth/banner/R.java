// Stand-in for the R class of the Banner library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.youth.banner;

public final class R {
    public static final class drawable {
        public static final int pic_lunbo1 = com.onecloudmall.wende.client.R.drawable.pic_lunbo1;
        public static final int pic_lunbo2 = com.onecloudmall.wende.client.R.drawable.pic_lunbo2;
    }
}
