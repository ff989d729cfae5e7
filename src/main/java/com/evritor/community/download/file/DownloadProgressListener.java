/*
 * Callback that receives the bytes read so far, the total length and a completion flag.
 */
package com.evritor.community.download.file;

/**
 * 文件下载进度
 */
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
