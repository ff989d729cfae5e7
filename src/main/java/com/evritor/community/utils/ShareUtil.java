/*
 * Saves bitmaps as full-quality JPEG files and shares text or images through SMS, MMS and email
 * intents. All saving goes through one helper that returns null on failure, and gallery saving
 * also registers the file with the media store and the media scanner. SMS and MMS sharing return
 * false when no SIM is ready, and every share returns false when no activity handles the intent
 * and true once one starts.
 */
package com.evritor.community.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到本地/相册，通过短信、彩信、邮件分享
 */
public class ShareUtil {
    private static final String TAG = "ShareUtil";

    /**
     * 保存到应用缓存目录，失败返回null
     */
    public static File saveBitmapToLocal(Bitmap bitmap) {
        // Writes into the directory given by ConfigUtils.FILE_CACHE; the file is not added to the
        // gallery.
        return saveBitmap(bitmap, new File(ConfigUtils.FILE_CACHE));
    }

    /**
     * 保存到系统相册目录并加入相册，失败返回null
     */
    public static File saveBitmapToGallery(Context context, Bitmap bitmap) {
        File file = saveBitmap(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Returns null if either the write or the gallery registration fails; in the second case
        // the written file remains on disk.
        return file != null && saveFileToGallery(context, file) ? file : null;
    }

    public static boolean saveBitToGallery(Context context, Bitmap bitmap) {
        // Boolean form of saveBitmapToGallery for callers that do not need the file.
        return saveBitmapToGallery(context, bitmap) != null;
    }

    public static boolean saveFileToGallery(Context context, File file) {
        try {
            // insertImage adds a media store entry built from the file path, and the scan
            // broadcast asks the media scanner to index the file at that path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "saveFileToGallery:" + e.toString());
            return false;
        }
    }

    private static File saveBitmap(Bitmap bitmap, File dir) {
        if (bitmap == null) return null;
        // The result of mkdirs is not checked; if the directory cannot be made, opening the stream
        // throws and null is returned.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on both the success and failure paths, and quality
        // 100 is the highest JPEG quality.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (Exception e) {
            LogUtils.e(TAG, "saveBitmap:" + e.toString());
            return null;
        }
    }

    private static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the READY state counts, so an absent, locked or unknown SIM all give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Turns a missing handler into false; other runtime exceptions still reach the caller.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 无SIM卡或无短信应用时返回false
     */
    public static boolean shareSMS(Context context, String phone, String text) {
        if (!hasSim(context)) return false;
        // A null phone gives the bare "smsto:" URI, which opens the composer with no recipient
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", text);
        return start(context, intent);
    }

    public static boolean shareMMS(Context context, String phone, String title, String text, Uri image) {
        if (!hasSim(context)) return false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra("address", phone);
        intent.putExtra("subject", title);
        intent.putExtra("sms_body", text);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.setType("image/*");
        return start(context, intent);
    }

    public static boolean shareEmail(Context context, String title, String text) {
        return shareEmail(context, title, text, null);
    }

    public static boolean shareEmail(Context context, String title, String text, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachment != null) intent.putExtra(Intent.EXTRA_STREAM, attachment);
        // The message/rfc822 type limits the handlers to mail apps, and the chooser makes the user
        // pick one each time, titled with the subject.
        intent.setType("message/rfc822");
        return start(context, Intent.createChooser(intent, title));
    }
}
