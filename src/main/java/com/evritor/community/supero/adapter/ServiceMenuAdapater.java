/*
 * Lays out a flat list of menu entries as pager pages of four slots each. getCount rounds the page
 * count up, and instantiateItem maps slot i on page p to list index p*4+i. Each slot shows its
 * entry's icon and name, or is hidden when there is no entry. A "more" entry gets a configured
 * icon and a fixed label instead. Every filled slot carries its entry as its tag and shares one
 * click listener.
 */
package com.evritor.community.supero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.ConfigUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceMenuAdapater extends PagerAdapter {
	/**
	 * This must match the four slot ids looked up in instantiateItem, because the arrays are sized
	 * by it.
	 */
	private final int PAGESIZE = 4;
	private View.OnClickListener mListener;
	private Context mContext;
	private List<ServiceItemBean> mList;

	public ServiceMenuAdapater(Context context) {
		mContext = context;
		mList = new ArrayList<ServiceItemBean>();
	}

	public void setOnItemClickListener(View.OnClickListener l) {
		mListener = l;
	}

	public void setList(List<ServiceItemBean> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		// Uses ceiling division: 9 entries give (9+3)/4 = 3 pages, 8 entries give 11/4 = 2 pages,
		// and 0 entries give 0 pages.
		return (mList != null) ? (mList.size() + PAGESIZE - 1) / PAGESIZE : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(container.getContext()).inflate(
				R.layout.layout_item_service_menu, null);
		View[] view = new View[PAGESIZE];
		ImageView[] iv = new ImageView[PAGESIZE];
		TextView[] tv = new TextView[PAGESIZE];
		view[0] = v.findViewById(R.id.id_item1);
		view[1] = v.findViewById(R.id.id_item2);
		view[2] = v.findViewById(R.id.id_item3);
		view[3] = v.findViewById(R.id.id_item4);
		iv[0] = (ImageView) v.findViewById(R.id.iv_item1);
		iv[1] = (ImageView) v.findViewById(R.id.iv_item2);
		iv[2] = (ImageView) v.findViewById(R.id.iv_item3);
		iv[3] = (ImageView) v.findViewById(R.id.iv_item4);
		tv[0] = (TextView) v.findViewById(R.id.tv_item1);
		tv[1] = (TextView) v.findViewById(R.id.tv_item2);
		tv[2] = (TextView) v.findViewById(R.id.tv_item3);
		tv[3] = (TextView) v.findViewById(R.id.tv_item4);

		for (int i = 0; i < PAGESIZE; i++) {
			// For example, page 2, slot 1 reads index 9; with 9 entries that is past the end, so
			// the slot stays hidden.
			int action = position * PAGESIZE + i;
			boolean show = false;
			if (action < mList.size()) {
				// Every entry is cast to FunctionModuleInfo without a check, so the list must hold
				// only that type.
				RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) mList
						.get(action);
				if (info != null) {
					show = true;

					view[i].setVisibility(View.VISIBLE);
					// item type 15 is the "more" entry
					if (info.getItemType() == ServiceItemBean.ITEM_TYPE_MENU_MORE) {
						Glide.with(mContext).load(ConfigUtils.more).placeholder(R.drawable.pic_picplaceholder)
								.error(R.drawable.pic_picplaceholder)
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(iv[i]);
						tv[i].setText(R.string.func_more_class);
					} else {
						Glide.with(mContext).load(info.getHomePageImg()).placeholder(R.drawable.pic_picplaceholder)
								.error(R.drawable.pic_picplaceholder)
								.diskCacheStrategy(DiskCacheStrategy.ALL).into(iv[i]);
						tv[i].setText(info.getName());
					}
					view[i].setTag(info);

					view[i].setOnClickListener(mListener);
				}
			}
			// INVISIBLE rather than GONE keeps an empty slot's space, so filled slots on a short
			// last page keep their positions.
			if (!show)
				view[i].setVisibility(View.INVISIBLE);
		}

		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
