// Stand-in for the R class of the Umeng share (WeChat) library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.umeng.socialize.weixin;

public final class R {
    public static final class drawable {
        public static final int umeng_socialize_wechat = com.onecloudmall.wende.client.R.drawable.umeng_socialize_wechat;
        public static final int umeng_socialize_wxcircle = com.onecloudmall.wende.client.R.drawable.umeng_socialize_wxcircle;
    }
}
