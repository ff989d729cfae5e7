package com.evritor.community.supero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceBannerAdapater extends PagerAdapter {
	private View.OnClickListener mListener;
	private Context mContext;
	private List<ServiceItemBean> mList;
	private ServiceADInfo mInfo;

	public ServiceBannerAdapater(Context context) {
		mContext = context;
		mList = new ArrayList<ServiceItemBean>();
	}

	public void setOnItemClickListener(View.OnClickListener l) {
		mListener = l;
	}

	/**
	 * Pages are appended to mList. A null info goes straight to the placeholder check, so the
	 * pager still gets one page.
	 */
	public void setInfo(ServiceADInfo info) {
		mInfo = info;
		if (mInfo != null) {
			// The news list is used only when getIsEmpty is "1" and that list is non-null, and
			// null news entries are skipped. Otherwise, a non-empty static cover makes the record
			// itself the single page.
			if ("1".equals(mInfo.getIsEmpty()) && mInfo.getNews() != null) {
				for (int i = 0; i < mInfo.getNews().size(); i++) {
					ServiceADInfo.ServiceNewsInfo newsInfo = mInfo.getNews().get(i);
					if (newsInfo != null) {
						// ITEM_TYPE_BANNER_WEB marks news pages and ITEM_TYPE_BANNER the static cover; instantiateItem
						// picks its cast from these values.
						newsInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER_WEB);
						mList.add(newsInfo);
					}
				}
			} else if (!TextUtils.isEmpty(mInfo.getStaticCover())) {
				mInfo.setItemType(ServiceItemBean.ITEM_TYPE_BANNER);
				mList.add(mInfo);
			}
		}
		// placeholder page when there is nothing to show
		if (mList.isEmpty()) {
			// Keeps getCount at least 1 so the pager never has zero pages; ITEM_TYPE_NONE draws only the
			// placeholder image.
			mList.add(new ServiceItemBean(ServiceItemBean.ITEM_TYPE_NONE));
		}
	}

	@Override
	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(container.getContext()).inflate(
				R.layout.layout_item_service_banner, null);
		ImageView iv = (ImageView) v.findViewById(R.id.iv_banner);
		TextView ivName = (TextView) v.findViewById(R.id.tv_name);
		ServiceItemBean bean = mList.get(position);
		if (bean != null) {
			if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER_WEB) {
				// This cast depends on setInfo having stamped ITEM_TYPE_BANNER_WEB only on
				// ServiceNewsInfo objects.
				ServiceADInfo.ServiceNewsInfo info = (ServiceADInfo.ServiceNewsInfo) bean;
				if (info != null) {
					Glide.with(mContext)
							.load(info.getNewsCover())
							.placeholder(R.drawable.pic_smallpicplaceholder_home)
							.error(R.drawable.pic_smallpicplaceholder_home)
							.diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
					ivName.setText(info.getTitle());
					v.setOnClickListener(mListener);
					v.setTag(info);
				}
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_BANNER) {
				ServiceADInfo info = (ServiceADInfo) bean;
				if (info != null) {
					Glide.with(mContext)
							.load(info.getStaticCover())
							.placeholder(R.drawable.pic_smallpicplaceholder_home)
							.error(R.drawable.pic_smallpicplaceholder_home)
							.diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
					ivName.setText(info.getDefaultTitle());
					// The cover page responds to taps only when getIsEmpty is "0". A record with
					// "1" but no news list shows its cover and ignores taps.
					if ("0".equals(info.getIsEmpty())) {
						v.setOnClickListener(mListener);
						v.setTag(info);
					}
				}
			} else {
				// This is the placeholder page: it shows the drawable, hides the title and sets no
				// listener or tag.
				Glide.with(mContext).load(R.drawable.pic_smallpicplaceholder_home).into(iv);
				ivName.setVisibility(View.GONE);
			}
		}
 
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
