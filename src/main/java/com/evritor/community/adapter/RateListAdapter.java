/*
 * Fills a ListView with food ratings: reviewer avatar, name, text, up to three pictures and the
 * time. setList stores the list without calling notifyDataSetChanged, so the caller has to do that
 * after it. getView inflates a row once and caches its views in a ViewHolder kept as the row's
 * tag. When a row is reused, getView takes the views back from that tag before rebinding.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class RateListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Built once from the constructor's context and reused for every row.
	 */
	private LayoutInflater mLayoutInflater;
	private List<RetFoodDetails.EvaluationInfo> mList;

	public RateListAdapter(Context context) {
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void setList(List<RetFoodDetails.EvaluationInfo> list) {
		mList = list;

	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.layout_list_item_rate, null);
			viewHolder = new ViewHolder();

			viewHolder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_head);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_user_name);

			viewHolder.tv_rate = (TextView) convertView
					.findViewById(R.id.tv_tate);
			// The three picture slots are kept as an array so they can be filled by index from the
			// split URL list.
			viewHolder.iv_rate_pic = new ImageView[3];
			viewHolder.iv_rate_pic[0] = (ImageView) convertView
					.findViewById(R.id.iv_rate_pic);
			viewHolder.iv_rate_pic[1] = (ImageView) convertView
					.findViewById(R.id.iv_rate_pic2);
			viewHolder.iv_rate_pic[2] = (ImageView) convertView
					.findViewById(R.id.iv_rate_pic3);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_rate_time);

			// The holder rides on the row view, so a recycled convertView brings its lookups with
			// it.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may still show pictures from its last item, so all three
		// are hidden first and shown again only when the new item has them.
		viewHolder.iv_rate_pic[0].setVisibility(View.GONE);
		viewHolder.iv_rate_pic[1].setVisibility(View.GONE);
		viewHolder.iv_rate_pic[2].setVisibility(View.GONE);
		RetFoodDetails.EvaluationInfo item = mList.get(position);
		if (item != null) {
			// An empty avatar URL shows the placeholder directly instead of calling GlideUtil.
			if (item.getUserImage().equals("")) {
				viewHolder.iv_head.setImageResource(R.drawable.pic_headplaceholder);
			} else {
            GlideUtil.loadPic(mContext, item.getUserImage(), viewHolder.iv_head, R.drawable.pic_headplaceholder);
			}

			viewHolder.tv_name.setText(item.getUserName());
			viewHolder.tv_rate.setText(item.getEvaluationContent());
			// splitImage turns the item's picture string into separate URLs; only the first three
			// are shown.
			String[] imgurls =  UploadAdapter.splitImage(item.getEvaluationImage());
			int length = imgurls.length;
			if (imgurls != null && length > 0) {
				viewHolder.iv_rate_pic[0].setVisibility(View.VISIBLE);

                GlideUtil.loadPic(mContext, imgurls[0], viewHolder.iv_rate_pic[0], R.drawable.pic_smallpicplaceholder);
				// Example: two URLs make slots 0 and 1 visible and leave slot 2 hidden from the
				// reset above.
				if (length > 1) {
					viewHolder.iv_rate_pic[1].setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(mContext, imgurls[1], viewHolder.iv_rate_pic[1], R.drawable.pic_smallpicplaceholder);
				}
				if (length > 2) {
					viewHolder.iv_rate_pic[2].setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(mContext, imgurls[2], viewHolder.iv_rate_pic[2], R.drawable.pic_smallpicplaceholder);
				}

			}
			viewHolder.tv_time.setText(Utils.formatTime2(item.getCreateTime()));

		}

		return convertView;
	}

	/**
	 * Cached per row view through setTag, so findViewById runs only when a row is inflated.
	 */
	public final class ViewHolder {
		private ImageView iv_head;
		private TextView tv_name;
		private TextView tv_rate;
		private ImageView[] iv_rate_pic;
		private TextView tv_time;
	}
}
