// Stand-in for the okhttputils library (com.zhy.http.okhttp): only what this app calls, sent through okhttp3.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File file);

    /**
     * okhttputils posts progress to inProgress on the main thread; this stub hands each value to
     * the sink on the thread reading the body.
     */
    public File saveFile(Response response, ProgressSink sink) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength(), sum = 0;
        byte[] buf = new byte[2048];
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                sink.progress(sum * 1.0f / total, total);
            }
        }
        return file;
    }

    public interface ProgressSink {
        void progress(float progress, long total);
    }
}
