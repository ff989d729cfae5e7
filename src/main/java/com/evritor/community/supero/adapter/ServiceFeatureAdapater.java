/*
 * Pages a list of service items in a ViewPager, one cropped ImageView per page. Only
 * FirmFeatureInfo items get a photo, the item as the view's tag, and the shared click listener, so
 * the listener can read the clicked item from the tag. Neither setter refreshes the pager, so both
 * need to be called before pages are built.
 */
package com.evritor.community.supero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evritor.community.supero.data.ServiceFeatureInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 企业特色分享,一页一张图片,页的tag是该特色项
 */
public class ServiceFeatureAdapater extends PagerAdapter {
    private final Context mContext;
    private View.OnClickListener mListener;
    private List<ServiceItemBean> mList;

    public ServiceFeatureAdapater(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        mListener = l;
    }

    public void setList(List<ServiceItemBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ServiceItemBean bean = mList.get(position);
        // Any other item type still gets a page, an empty image.
        if (bean instanceof ServiceFeatureInfo.FirmFeatureInfo) {
            GlideUtil.loadPic(mContext, ((ServiceFeatureInfo.FirmFeatureInfo) bean).getPhoto(), iv, R.drawable.pic_smallpicplaceholder_home);
            iv.setTag(bean);
            iv.setOnClickListener(mListener);
        }
        // The pager does not add the page itself, so it must be added to the container here.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
