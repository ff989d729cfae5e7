/*
 * Gives NineGridView an image loader that fetches each URL through Glide. The same placeholder
 * shows while loading and after a failure.
 */
package com.evritor.community.supero;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;
import com.onecloudmall.wende.client.R;

/**
 * 九宫格图片的加载器
 */
public class PicassoImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.pic_smallpicplaceholder)
                .error(R.drawable.pic_smallpicplaceholder).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Returning null offers NineGridView no cached bitmap.
        return null;
    }
}
