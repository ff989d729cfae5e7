/*
 * Shows one pager page per activity entry. Each page inflates a card, loads the cover image
 * through Glide, and fills in the title, a time range built by getBeginEndTime and the address.
 * setList swaps in the backing list, and setOnItemClickListener supplies one listener shared by
 * every page. A clicked view's tag holds its entry, so the listener can tell pages apart.
 */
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
import com.evritor.community.supero.data.ServiceActivityInfo;
import com.evritor.community.supero.data.ServiceItemBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivityAdapater extends PagerAdapter {
	private View.OnClickListener mListener;
	private Context mContext;
	private List<ServiceItemBean> mList;

	public ServiceActivityAdapater(Context context) {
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
		// A null list passed to setList gives zero pages rather than failing.
		return (mList != null) ? mList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the page key, so an identity check is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(container.getContext()).inflate(
				R.layout.layout_item_service_activity, null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
		TextView tvName = (TextView) v.findViewById(R.id.tv_name);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		TextView tvAddr = (TextView) v.findViewById(R.id.tv_addr);
		// Every non-null entry is cast to ActivityDetailInfo without a type check, so the list
		// must hold only that type. A null entry still produces a card, but it is empty and
		// ignores taps.
		ServiceItemBean bean = mList.get(position);
		if (bean != null) {
			ServiceActivityInfo.ActivityDetailInfo info = (ServiceActivityInfo.ActivityDetailInfo) bean;
			Glide.with(mContext)
					.load(info.getConver())
					.placeholder(R.drawable.pic_smallpicplaceholder_home)
					.error(R.drawable.pic_smallpicplaceholder_home)
					.diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
			tvName.setText(info.getTitle());

			String time = getBeginEndTime(info.getActBtime(),
					info.getActEtime());

			tvTime.setText(time);
			tvAddr.setText(info.getActAdd());

			v.setOnClickListener(mListener);
			v.setTag(info);
		}

		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Expects a date part joined by dashes, one space, then a time part joined by colons. The year
	 * is dropped and only hours and minutes are kept. If both ends share month and day, the result
	 * is "MM月DD日hh:mm-hh:mm"; otherwise it is "MM月DD日 hh:mm 至 MM月DD日 hh:mm". For example, "Y-MM-DD
	 * 09:30" to "Y-MM-DD 18:00" gives "MM月DD日09:30-18:00". If either string is empty, the result
	 * is empty.
	 */
	private String getBeginEndTime(String beginTime,
			String endTime) {

		String time = "";
		String beginDate = "";
		String endDate = "";
		// Two empty strings here give arrayBegin a valid index 1 for the comparison below, even
		// when beginTime did not split.
		String[] arrayBegin = { "", "" };
		String[] arrayEnd = new String[2];
		String[] arrayBeginTime = new String[2];
		String[] arrayEndTime = new String[2];

		if (!TextUtils.isEmpty(beginTime)) {
			String[] bTime = beginTime.split(" ");
			// A string that does not split into exactly two parts on a space leaves its date text
			// empty.
			if (bTime.length == 2) {
				arrayBegin = bTime[0].split("-");
				arrayBeginTime = bTime[1].split(":");
				beginDate = arrayBegin[1] + "月" + arrayBegin[2] + "日";
			}
		}
		if (!TextUtils.isEmpty(endTime)) {
			String[] eTime = endTime.split(" ");
			if (eTime.length == 2) {
				arrayEnd = eTime[0].split("-");
				arrayEndTime = eTime[1].split(":");
				endDate = arrayEnd[1] + "月" + arrayEnd[2] + "日";
			}
		}

		if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
			if (arrayBegin[1].equals(arrayEnd[1])
					&& arrayBegin[2].equals(arrayEnd[2])) {
				if (!TextUtils.isEmpty(beginDate)
						&& !TextUtils.isEmpty(endDate)) {
					time = beginDate + arrayBeginTime[0] + ":"
							+ arrayBeginTime[1] + "-" + arrayEndTime[0] + ":"
							+ arrayEndTime[1];
				}
			} else {
				time = beginDate + " " + arrayBeginTime[0] + ":"
						+ arrayBeginTime[1] + " 至 " + endDate + " "
						+ arrayEndTime[0] + ":" + arrayEndTime[1];
			}
		}

		return time;
	}

}
