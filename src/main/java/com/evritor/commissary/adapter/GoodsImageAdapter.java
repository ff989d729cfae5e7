/*
 * Pages through a list of image URLs, one ImageView per page. Each view is centre-cropped and
 * loaded through GlideUtil with pic_picplaceholder passed as the placeholder.
 */
package com.evritor.commissary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 商品图片,一页一张
 */
public class GoodsImageAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Held by reference; the page count follows its size, so after changing it call
     * notifyDataSetChanged.
     */
    private final List<String> mPhotos;

    public GoodsImageAdapter(Context context, List<String> photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadPic(mContext, mPhotos.get(position), iv, R.drawable.pic_picplaceholder);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem; page views are not reused.
        container.removeView((View) object);
    }
}
