/*
 * Stores strings on disk, one file per key under the app cache directory, with an expiry time
 * written before each value. One instance is created lazily and shared. write and getAsString
 * synchronize on it, so reads and writes through it do not interleave. getAsString deletes a file
 * once its deadline has passed, and getAsJSONArray parses the stored string.
 */
package com.evritor.community.utils;

import android.content.Context;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件缓存：每个key一个文件(内容前记过期时间，0为永不过期)，过期后读取返回null
 */
public class ACache {
    private static ACache sInstance;
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // The result of mkdirs is ignored; if the directory cannot be made, later writes fail and
        // are only logged.
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            // The application context is used so the long-lived singleton does not keep an
            // Activity.
            sInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    private File file(String key) {
        return new File(mDir, MD5.getMD5(key));
    }

    public void put(String key, String value) {
        write(key, 0, value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // The deadline is absolute epoch milliseconds, and the 1000L factor keeps the
        // multiplication in long. E.g. 60 seconds saved at 1,000,000 ms gives 1,060,000.
        write(key, System.currentTimeMillis() + saveTimeSeconds * 1000L, value);
    }

    private synchronized void write(String key, long deadline, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // The file holds the deadline in decimal, a newline, then the value. Reading splits
            // only at the first newline, so the value itself may contain newlines.
            out.write((deadline + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e("ACache", "put:" + e.toString());
        }
    }

    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            String content = new String(data, 0, n, "UTF-8");
            int pos = content.indexOf('\n');
            // A file with no newline gives pos -1, and substring throws; like any other failure,
            // this is logged and yields null.
            long deadline = Long.parseLong(content.substring(0, pos));
            // A deadline of 0 means the value never expires. With the example above, a read at
            // 1,060,001 ms deletes the file and returns null.
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            return content.substring(pos + 1);
        } catch (Exception e) {
            LogUtils.e("ACache", "getAsString:" + e.toString());
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        try {
            // Null when the key is missing, expired or unreadable, and also when the stored text
            // is not a JSON array.
            return json == null ? null : new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }
}
