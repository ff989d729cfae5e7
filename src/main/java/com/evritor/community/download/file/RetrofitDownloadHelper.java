/*
 * Downloads a URL into a local file on an RxJava IO thread and reports byte progress to the
 * listener given at construction. It hands the finished file, any error, and completion to the
 * caller's Observer on the Android main thread. The callable streams the body through a plain
 * HttpURLConnection in 8192-byte chunks, and the returned Disposable lets the caller cancel
 * delivery.
 */
package com.evritor.community.download.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载文件到本地，进度回调给监听者，结果在主线程交给观察者
 */
public class RetrofitDownloadHelper {
    /**
     * Prefix for relative URLs only; absolute URLs are used as given.
     */
    private final String baseUrl;
    private final DownloadProgressListener listener;

    public RetrofitDownloadHelper(String baseUrl, DownloadProgressListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public Disposable downloadAPK(final String url, final File outputFile, final Observer<Object> observer) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A URL containing "://" is used unchanged. Anything else is appended to baseUrl
                // with no separator added, so base B and "/a.apk" give B + "/a.apk".
                HttpURLConnection conn = (HttpURLConnection) new URL(url.contains("://") ? url : baseUrl + url).openConnection();
                // HttpURLConnection returns -1 when the server sends no length, so listeners can
                // receive a total of -1.
                long total = conn.getContentLength();
                long read = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(outputFile)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        read += n;
                        // Progress callbacks run on the IO thread, not the main thread, once per
                        // chunk with done set to false.
                        listener.update(read, total, false);
                    }
                } finally {
                    conn.disconnect();
                }
                // The done=true call runs only after both streams close and the connection is
                // released. An exception before it skips this call and goes to onError instead.
                listener.update(read, total, true);
                return outputFile;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // fromCallable emits the single output file and then completes, so onNext
                        // is followed by onComplete. A failure reaches onError instead.
                        observer.onNext(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        observer.onError(e);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        observer.onComplete();
                    }
                });
    }
}
