/*
 * Runs one form-encoded POST to the house service and turns the JSON reply into the subclass's
 * type. A subclass supplies the path and the target type, and may add its own parameters.
 * buildUseCaseObservable wraps the blocking request so it runs only when the observable is
 * subscribed. request adds token, stat params, timestamp and sign after the subclass's parameters
 * and posts them. It then either returns the data field or throws ApiException, which the observer
 * receives through onError.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import android.text.TextUtils;

import com.evritor.community.interactor.UseCase;
import com.evritor.community.net.exception.ApiException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 房屋接口的用例基类：把参数(含token、timestamp、sign)POST到房屋服务的path，
 * 成功时把data解析成getType()，否则以ApiException(code, describe)结束
 */
public abstract class HttpCase<T> extends UseCase<T, String> {
    private static final String TAG = "HttpCase";
    private static final Gson GSON = new Gson();

    /**
     * Appended directly to SERVER_PERSONAL + "/house" with no separator added.
     */
    protected abstract String getPath();

    /**
     * String.class returns the raw data text; any other type is parsed with Gson.
     */
    protected abstract Type getType();

    /**
     * Parameters added here come before the common ones in the body.
     */
    protected void addParams(List<NameValuePair> params) {
    }

    @Override
    protected Observable<T> buildUseCaseObservable(String s) {
        // fromCallable defers the network call until subscription, and an exception thrown by
        // request becomes onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return request();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T request() throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addParams(params);
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
        params.add(new BasicNameValuePair("timestamp", time));
        // The sign is derived from the same time string that is sent as timestamp, so both must
        // come from this one value.
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        String url = ConfigUtils.SERVER_PERSONAL + "/house" + getPath();
        LogUtils.i(TAG, url, params);

        StringBuilder body = new StringBuilder();
        for (NameValuePair p : params) {
            // Null or empty values are left out entirely; for example a=1, b="", c="x y" gives the
            // body a=1&c=x+y.
            if (!TextUtils.isEmpty(p.getValue())) {
                body.append(body.length() > 0 ? "&" : "").append(p.getName()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // getInputStream throws IOException for HTTP error statuses, so those reach onError as
        // IOException rather than ApiException.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at the end of the stream; the loop also stops on 0.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        in.close();
        JSONObject ret = new JSONObject(buf.toString("UTF-8"));
        LogUtils.d(TAG, url + " -> " + ret.optString("code"));
        // Only code "000" is success. Any other code, including a missing one (optString gives
        // ""), becomes an ApiException carrying the server's describe text.
        if (!"000".equals(ret.optString("code"))) {
            throw new ApiException(ret.optString("code"), ret.optString("describe"));
        }
        String data = ret.optString("data");
        // Compared by identity. A String target skips Gson and returns data as it is, even when
        // empty.
        if (getType() == String.class) {
            return (T) data;
        }
        T t = GSON.fromJson(data, getType());
        // Gson yields null for empty or "null" data; that case is reported as code 001.
        if (t == null) {
            throw new ApiException("001", ret.optString("describe"));
        }
        return t;
    }
}
