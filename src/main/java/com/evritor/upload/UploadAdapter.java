/*
 * Uploads bitmaps as JPEG to the server one after another and reports each outcome on the main
 * thread. addUploadTask compresses on the caller's thread, queues the request on a single worker
 * thread, and posts the parsed result through a main-looper Handler to the listener. destroy drops
 * the listener and stops the worker, after which new tasks are ignored. Image addresses are joined
 * and split with a comma.
 */
package com.evritor.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片上传：JPEG按顺序逐个上传到服务器，完成后在主线程回调
 * code为0表示成功，此时result为服务器保存的图片地址；失败时code大于0，result为错误描述
 */
public class UploadAdapter {
    private static final String TAG = "UploadAdapter";
    private static final String IMAGE_SEPARATOR = ",";
    private static final String BOUNDARY = "----UploadAdapterBoundary";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single-thread executor keeps uploads in the order they were added; it is set to null by
     * destroy, which addUploadTask checks.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private UploadFinishedListener mListener;

    public interface UploadFinishedListener {
        void onUploadFinished(int index, int code, String result);
    }

    public UploadAdapter(Context context, UploadFinishedListener listener) {
        mListener = listener;
    }

    public static String getImageSeparator() {
        return IMAGE_SEPARATOR;
    }

    public static String[] splitImage(String images) {
        // A null string yields an empty array, so callers can loop over the result without a null
        // check.
        return images == null ? new String[0] : images.split(IMAGE_SEPARATOR);
    }

    public void addUploadTask(final int index, final String fileName, Bitmap bitmap) {
        // A null bitmap, or a call after destroy, returns at once and never calls the listener.
        if (bitmap == null || mExecutor == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 is written into memory here, so the worker thread only sends bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Failure stays at code 1 unless the server answers with code "000".
                int code = 1;
                String result;
                try {
                    JSONObject ret = new JSONObject(upload(fileName, data));
                    if ("000".equals(ret.optString("code"))) {
                        code = 0;
                        result = ret.optString("data");
                    } else {
                        result = ret.optString("describe");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "upload " + fileName + ":" + e.toString());
                    result = e.toString();
                }
                final int fCode = code;
                final String fResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read at delivery time, so a result arriving after
                        // destroy is dropped.
                        if (mListener != null) mListener.onUploadFinished(index, fCode, fResult);
                    }
                });
            }
        });
    }

    private String upload(String fileName, byte[] data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(ConfigUtils.SERVER_PERSONAL + "/upload/image").openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        // The boundary here must match the one written between the parts below, or the server
        // cannot split the body.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream os = new DataOutputStream(conn.getOutputStream());
        String token = CacheUtils.getToken();
        // The token part is written only when a token is cached, before the file part.
        if (!TextUtils.isEmpty(token)) {
            os.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token + "\r\n").getBytes("UTF-8"));
        }
        os.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
        os.write(data);
        // The closing boundary ends with two dashes, which marks the last part of the body.
        os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        os.close();
        // Error statuses from 400 up have their body in the error stream, so the server's JSON
        // error still reaches the parser.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        conn.disconnect();
        return out.toString("UTF-8");
    }

    public void destroy() {
        mListener = null;
        if (mExecutor != null) {
            // shutdownNow discards queued uploads and interrupts the running one.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
