/*
 * Shares web links as plain text and images as saved files by sending ACTION_SEND intents pinned
 * to one fixed target package. Each share returns false when that package has no matching
 * activity, and an image share also returns false when saving fails. setListener only logs the
 * error code carried by an intent that comes back.
 */
package com.evritor.community.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * 微信分享：通过系统分享交给微信，微信未安装时返回false
 */
public class WXShareUtil {
    private static final String TAG = "WXShareUtil";
    private static final String WX_PACKAGE = "com.tencent.mm";
    private final Context mContext;
    private final String mAppId;

    public WXShareUtil(Context context, String appId, boolean checkSignature) {
        mContext = context;
        mAppId = appId;
    }

    /**
     * 记录微信回到本页时带回的结果
     */
    public void setListener(Intent intent) {
        // The code is logged with -1 as the default; intents without this extra are ignored.
        if (intent != null && intent.hasExtra("_wxapi_baseresp_errcode")) {
            LogUtils.i(TAG, mAppId + " share result:" + intent.getIntExtra("_wxapi_baseresp_errcode", -1));
        }
    }

    public boolean shareWebpage(String url, String title, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With title "A", description "B" and url "u", the shared text is "A\nB\nu"; a null part
        // prints as "null".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        return send(intent);
    }

    public boolean shareImage(Bitmap bitmap, String title) {
        // The image is written to the local cache first; a null bitmap or a failed write returns
        // false before any intent is sent.
        File file = ShareUtil.saveBitmapToLocal(bitmap);
        if (file == null) return false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return send(intent);
    }

    private boolean send(Intent intent) {
        // Pinning the package makes only that app resolve the intent, so no chooser appears and a
        // missing app throws ActivityNotFoundException.
        intent.setPackage(WX_PACKAGE);
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
