/*
 * Posts a caller-supplied request body to ConfigUtils.SERVER_PERSONAL plus /upload/image, with the
 * cached token in the query string, and turns the JSON reply into a string result. The work is
 * deferred: nothing is sent until the returned Observable is subscribed, and it runs on whatever
 * scheduler the subscriber uses.
 */
package com.evritor.community.audio;

import com.evritor.community.net.exception.ApiException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传录音等文件，返回服务器保存的文件地址
 */
public class UploadAudioHelper {
    private final OkHttpClient mClient = new OkHttpClient();

    public static UploadAudioHelper newInstance() {
        return new UploadAudioHelper();
    }

    public Observable<String> uploadImage(final RequestBody body) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request request = new Request.Builder()
                        .url(ConfigUtils.SERVER_PERSONAL + "/upload/image?token=" + CacheUtils.getToken())
                        .post(body).build();
                // try-with-resources closes the response even when JSON parsing or the code check
                // throws.
                try (Response response = mClient.newCall(request).execute()) {
                    JSONObject ret = new JSONObject(response.body().string());
                    // Any code other than "000", including a missing one, becomes an ApiException
                    // that carries the code and describe fields. Otherwise data is returned, or an
                    // empty string when it is absent.
                    if (!"000".equals(ret.optString("code"))) {
                        throw new ApiException(ret.optString("code"), ret.optString("describe"));
                    }
                    return ret.optString("data");
                }
            }
        });
    }
}
