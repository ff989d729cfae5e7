/*
 * Adapts a list of invitation entries for a ListView. A row is inflated once and its text views
 * are cached in a holder kept as the row's tag, so recycled rows skip the lookups. Data arrives
 * only through setList, and getCount treats a null list as empty, so getView is asked for rows
 * only after a list is set. Each bound row is colored by its status, gray on white for "0" and
 * white on yellow otherwise, then filled with guest and visit time.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evritor.community.data.RetInvitation;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class InviteListAdapter extends BaseAdapter {
	/**
	 * Holds the row's views, found once when the row is inflated; v_container is the row root,
	 * whose background carries the status color.
	 */
	final public	class ViewHolder {
		private TextView tv_invite;
		private TextView tv_title;
		private TextView tv_from;
		private TextView tv_detail;
		private TextView tv_hour;
		private TextView  tv_time;
		private TextView iv_expired;// 过期标志
		private View v_container;
	}
	private LayoutInflater mLayoutInflater;
	private List<RetInvitation.InvitationInfo> mList;
	private Context mContext;
	/**
	 * Resolved once in the constructor, so each bind only applies stored color ints.
	 */
	private int mColorWhite,mColorGray;

	public InviteListAdapter(Context context) {
		this.mLayoutInflater = LayoutInflater.from(context);
		this.mContext = context;
		mColorWhite = mContext.getResources().getColor(R.color.theme_white1);
		mColorGray = mContext.getResources().getColor(R.color.theme_gray1);
	}

	/**
	 * Keeps the caller's list by reference and does not notify the ListView, so shown rows change
	 * only on the next refresh.
	 */
	public void setList(List<RetInvitation.InvitationInfo> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the layout root's own layout attributes from the XML are
			// not applied.
			convertView = mLayoutInflater.inflate(R.layout.layout_list_item_invite1,null);
			holder = new ViewHolder();
			holder.v_container=convertView;
			holder.tv_invite = (TextView) convertView
					.findViewById(R.id.tv_invite_name);
			holder.tv_title=(TextView)convertView.findViewById(R.id.tv_invite_title);
			holder.tv_from=(TextView)convertView.findViewById(R.id.tv_thing);
			holder.tv_detail=(TextView)convertView.findViewById(R.id.tv_inviteDetail);
			holder.tv_hour=(TextView)convertView.findViewById(R.id.tv_timeTitel);
			holder.tv_time=(TextView)convertView.findViewById(R.id.tv_invite_time);
			holder.iv_expired=(TextView)convertView.findViewById(R.id.iv_expired);
			convertView.setTag(holder);
		} else {

			// A recycled row already carries its holder as the tag set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		RetInvitation.InvitationInfo data = mList.get(position);
		if (data != null) {
			// Both branches set every color, because a recycled row still carries the colors of
			// the entry it showed before.
			if (data.getStatus().equals("0")) {
				holder.v_container.setBackgroundResource(R.drawable.round_bg_white);
				holder.tv_invite.setTextColor(mColorGray);
				holder.tv_title.setTextColor(mColorGray);
				holder.tv_from.setTextColor(mColorGray);
				holder.tv_detail.setTextColor(mColorGray);
				holder.tv_hour.setTextColor(mColorGray);
				holder.tv_time.setTextColor(mColorGray);
				holder.iv_expired.setTextColor(mColorGray);
			}else {
				holder.v_container.setBackgroundResource(R.drawable.round_bg_yellow);
				holder.tv_invite.setTextColor(mColorWhite);
				holder.tv_title.setTextColor(mColorWhite);
				holder.tv_from.setTextColor(mColorWhite);
				holder.tv_detail.setTextColor(mColorWhite);
				holder.tv_hour.setTextColor(mColorWhite);
				holder.tv_time.setTextColor(mColorWhite);
				holder.iv_expired.setTextColor(mColorWhite);
				if ("待支付".equals(data.getSubscribeStatus())){
				}
			}
			holder.tv_title.setText(data.getGuest());
			holder.tv_detail.setText(data.getGuest());
			// The visit time is shown after a fixed label prefix.
			holder.tv_time.setText("到访时间："+data.getSubTime());
		}
		return convertView;
	}
	
}
