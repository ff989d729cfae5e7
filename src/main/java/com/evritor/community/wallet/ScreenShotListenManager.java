/*
 * Watches the external image collection and, on each change, reads the path of the newest image by
 * date added. If that path contains "screenshot" in any letter case, the listener receives it.
 * startListen registers the observer with a main-looper handler and stopListen removes it.
 */
package com.evritor.community.wallet;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：监听媒体库新增的图片，路径含screenshot时回调
 */
public class ScreenShotListenManager {
    private final Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;

    public ScreenShotListenManager(Context context) {
        // Keeps the application context, so the observer never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // The main-looper handler makes onChange, and the query inside it, run on the main thread.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
                if (cursor == null) {
                    return;
                }
                // Only the newest row is read; an empty collection gives null and no callback.
                String path = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
                if (path != null && path.toLowerCase().contains("screenshot") && mListener != null) {
                    mListener.onShot(path);
                }
            }
        };
        // Passing true also reports changes to individual image URIs below the collection URI.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
