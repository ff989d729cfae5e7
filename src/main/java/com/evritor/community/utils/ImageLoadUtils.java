/*
 * Single shared loader that hands each request to Glide, bound to the given context's lifecycle.
 * One placeholder drawable is shown both while loading and when loading fails.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 异步加载网络图片，加载中与失败时显示占位图
 */
public class ImageLoadUtils {
    private static final ImageLoadUtils instance = new ImageLoadUtils();

    public static ImageLoadUtils getInstance() {
        return instance;
    }

    public void asyncLoadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
