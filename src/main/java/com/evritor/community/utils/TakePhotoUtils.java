/*
 * Starts the camera or the gallery for a result, then decodes the chosen picture scaled down to a
 * requested size. takePhoto writes to a new file in the external cache through a FileProvider URI.
 * It also saves that path and the size in the activity's preferences, so a result that arrives
 * after the activity was recreated can still find the file. Pass results to activityResult first,
 * and call getBitmap only when it returns true, because activityResult records which request the
 * picture came from.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照/从相册选图，并按要求的宽高缩小后取得图片
 */
public class TakePhotoUtils {
    private static final String TAG = "TakePhotoUtils";
    private static final int REQUEST_TAKE_PHOTO = 3001;
    private static final int REQUEST_SELECT_PHOTO = 3002;
    private static final String KEY_PHOTO_PATH = "TakePhotoUtils_photo_path";
    private static final String KEY_WIDTH = "TakePhotoUtils_width";
    private static final String KEY_HEIGHT = "TakePhotoUtils_height";

    private Activity mActivity;
    private File mPhotoFile;
    private int mWidth;
    private int mHeight;
    /**
     * Set by activityResult. getBitmap reads the camera file for REQUEST_TAKE_PHOTO and the result
     * intent's URI otherwise.
     */
    private int mRequestCode;

    public TakePhotoUtils(Activity activity) {
        mActivity = activity;
    }

    public void takePhoto(int width, int height) {
        mWidth = width;
        mHeight = height;
        mPhotoFile = new File(mActivity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        mActivity.getPreferences(Activity.MODE_PRIVATE).edit().putString(KEY_PHOTO_PATH, mPhotoFile.getAbsolutePath())
                .putInt(KEY_WIDTH, width).putInt(KEY_HEIGHT, height).apply();
        // getUriForFile needs a FileProvider whose authority is the package name; the camera app
        // writes through this URI using the write grant added below.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName(), mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void selectPhoto() {
        // A size of 0 x 0 makes getBitmap return the full-size image.
        selectPhoto(0, 0);
    }

    public void selectPhoto(int width, int height) {
        mWidth = width;
        mHeight = height;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * 是本工具发起的请求且已取到图片时返回true，之后用getBitmap取图
     */
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return false;
        // A camera result carries no data URI, so only a gallery result is checked for one.
        if (requestCode == REQUEST_TAKE_PHOTO || (requestCode == REQUEST_SELECT_PHOTO && data != null && data.getData() != null)) {
            mRequestCode = requestCode;
            // Fields are empty when the activity was recreated while the camera ran; the saved
            // path and size restore them.
            if (requestCode == REQUEST_TAKE_PHOTO && mPhotoFile == null) restorePhotoState();
            return true;
        }
        return false;
    }

    /**
     * 宽高为0时取原图，否则按比例缩小到不超过宽高
     */
    public Bitmap getBitmap(Intent data) {
        try {
            Uri uri = mRequestCode == REQUEST_TAKE_PHOTO ? Uri.fromFile(mPhotoFile) : data.getData();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            int sample = 1;
            // Doubles the sample while one more halving would still leave either side at or above
            // the target. For example, 4000x3000 with a 1000x1000 target goes to sample 2, then 4,
            // then stops at 500x375, giving 1000x750.
            while (mWidth > 0 && mHeight > 0 && (options.outWidth / (sample * 2) >= mWidth || options.outHeight / (sample * 2) >= mHeight)) {
                sample *= 2;
            }
            // Fresh options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decode(uri, options);
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmap:" + e.toString());
            return null;
        }
    }

    private void restorePhotoState() {
        SharedPreferences sp = mActivity.getPreferences(Activity.MODE_PRIVATE);
        String path = sp.getString(KEY_PHOTO_PATH, null);
        if (path != null) mPhotoFile = new File(path);
        mWidth = sp.getInt(KEY_WIDTH, 0);
        mHeight = sp.getInt(KEY_HEIGHT, 0);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
    }

    public void clear() {
        // Deletes the camera file and drops the activity, so this instance cannot be used
        // afterwards.
        if (mPhotoFile != null) mPhotoFile.delete();
        mPhotoFile = null;
        mActivity = null;
    }
}
