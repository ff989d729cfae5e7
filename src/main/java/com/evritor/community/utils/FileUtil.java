/*
 * File helpers: recursive delete and size totals over a directory tree, the scheme-and-authority
 * root of a URL, and a view Intent for a local file shared through a FileProvider.
 */
package com.evritor.community.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.evritor.community.app.MyApplication;

import java.io.File;

public class FileUtil {
    /**
     * 删除文件或目录(含子目录)
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that cannot be deleted and returns false, leaving the
                // remaining children in place.
                if (!deleteDir(child)) return false;
            }
        }
        // Something that no longer exists counts as deleted.
        return !dir.exists() || dir.delete();
    }

    /**
     * 文件或目录的总字节数
     */
    public static long calculateSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for plain files and for directories that cannot be read, so an
        // unreadable directory counts as 0.
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) size += calculateSize(child);
        return size;
    }

    /**
     * 网址的根地址，如 http://a.com:8080/x/y.apk -> http://a.com:8080/
     */
    public static String getHostName(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    /**
     * 按文件类型生成打开文件的Intent，文件不存在时返回null
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        MyApplication app = MyApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority passed is the package name, so a FileProvider must be declared with that
        // authority, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(app, app.getPackageName(), file), type == null ? "*/*" : type);
        // NEW_TASK allows starting the Intent from a non-Activity context, and the read grant lets
        // the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
