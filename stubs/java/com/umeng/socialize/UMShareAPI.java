// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service is reachable here; only what this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Drops the result; the SDK passes it on to the pending listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // No authorization service can be reached: the request starts and then fails.
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, 0, new Throwable("授权服务不可用"));
            }
        });
    }
}
