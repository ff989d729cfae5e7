/*
 * Queues an APK download with the system DownloadManager to a time-stamped file under the apk
 * directory. It then listens for the completion broadcast and launches the install screen for that
 * file. execute does all of this, and the constructor only stores the request text and the
 * application context.
 */
package com.evritor.community.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;

/**
 * 新版本安装包下载：系统下载器下载(通知栏显示进度)，完成后打开安装界面
 */
public class ApkDownLoadUtils {
    private final Context mContext;
    private final String mUrl;
    private final String mTitle;
    private final String mDescription;
    private long mDownloadId;

    public ApkDownLoadUtils(Context context, String url, String title, String description) {
        mContext = context.getApplicationContext();
        mUrl = url;
        mTitle = title;
        mDescription = description;
    }

    public void execute() {
        // The time-stamped name gives each download a new file unless two start in the same
        // millisecond.
        final File file = new File(ConfigUtils.FILE_APK_CUSTOMER_DOWNLOAD, "community_" + System.currentTimeMillis() + ".apk");
        file.getParentFile().mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl))
                .setTitle(mTitle)
                .setDescription(mDescription)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is stored before the receiver is registered, because the receiver compares each
        // broadcast against it.
        mDownloadId = manager.enqueue(request);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast is sent for every download, so broadcasts for others
                // are ignored; -1 is the default when the extra is missing.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) return;
                // The receiver unregisters itself when its download completes, so the install
                // screen is launched at most once per execute call.
                context.unregisterReceiver(this);
                Intent install = FileUtil.openFile(file.getPath());
                // openFile returns null when the file does not exist, e.g. after a failed
                // download, and then nothing is launched.
                if (install != null) context.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
