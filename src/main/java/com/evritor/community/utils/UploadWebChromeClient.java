/*
 * Answers a web page's file input by opening a content picker for the given MIME type and keeping
 * the WebView's callback until the hosting Activity forwards its result here. Each callback is
 * answered exactly once, either with the picked URI or with null.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 支持网页里<input type="file">选择文件的WebChromeClient；页面需在onActivityResult中转交结果
 */
public class UploadWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE_CHOOSER = 3201;
    private final Activity mActivity;
    private final String mTitle;
    private final String mType;
    private ValueCallback<Uri[]> mFilePathCallback;

    public UploadWebChromeClient(Activity activity, String title, String type) {
        mActivity = activity;
        mTitle = title;
        mType = type;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback still pending is answered with null first, because the WebView expects each
        // callback to be completed before it will use a new one.
        if (mFilePathCallback != null) mFilePathCallback.onReceiveValue(null);
        mFilePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mType);
        mActivity.startActivityForResult(Intent.createChooser(intent, mTitle), REQUEST_FILE_CHOOSER);
        // Returning true tells the WebView this client handles the chooser and will complete the
        // callback.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || mFilePathCallback == null) return;
        // Only RESULT_OK with a data URI yields a file; a cancel or missing data gives null, and
        // only one URI is ever returned.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        mFilePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that a later result with the same request code is ignored.
        mFilePathCallback = null;
    }
}
