/*
 * Keeps a static reference to the running Application and lazily builds one Volley request queue,
 * which callers reach through getInstance(). getInstance() returns null until onCreate has run.
 */
package com.evritor.community.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evritor.community.download.BaseElement;

/**
 * 应用入口：全局实例与网络请求队列
 */
public class MyApplication extends Application {
    public static final int CACHE_SIZE_100_MEGABYTES = 100 * 1024 * 1024;
    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        // The queue is created on the first add, so a cancelPendingRequests call before any add
        // finds it null and does nothing.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * 取消标记为tag的请求；请求元素以其操作类型为标记
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null && tag != null) {
            // A BaseElement tag is swapped for its getAction() value, so cancelAll only matches
            // requests that were tagged with that action.
            mRequestQueue.cancelAll(tag instanceof BaseElement ? ((BaseElement) tag).getAction() : tag);
        }
    }
}
