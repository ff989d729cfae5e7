/*
 * Adapts invitation entries for a RecyclerView. It styles each card by status, labels it as
 * expired or not, and tags its container with the entry for the click and long-click listeners.
 * The list is never null: a null passed to setList, including the constructor's first call,
 * becomes an empty ArrayList, and each setList redraws everything. Listeners are read when a
 * holder is built, so they must be set before the first rows are created. delete removes one entry
 * with an animated removal and reports through OnDeleteCompletedListener when the list becomes
 * empty.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetInvitation;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class InviteRecycleViewAdapter extends
		RecyclerView.Adapter<InviteRecycleViewAdapter.InviteRecycleViewHolder> {
	private List<RetInvitation.InvitationInfo> mList;
	private View.OnClickListener lookDetailListener;
	private View.OnLongClickListener deleteListener;
	private int mColorWhite,mColorGray,mColorBlue;
	private Activity root;
	/**
	 * Finds the card views once and attaches the adapter's listener fields as they are at
	 * construction, so later setter calls do not reach holders that already exist.
	 */
	class InviteRecycleViewHolder extends BaseRecycleViewHolder {
		private TextView tv_invite;
		private TextView tv_title;
		private TextView tv_from;
		private TextView tv_detail;
		private TextView tv_hour;
		private TextView  tv_time;
		private TextView iv_expired;// 过期标志
		private View v_container;
		public InviteRecycleViewHolder(View itemView) {
			super(itemView);
			v_container=itemView.findViewById(R.id.id_container);
			tv_invite = (TextView) itemView
					.findViewById(R.id.tv_invite_name);
			tv_title=(TextView)itemView.findViewById(R.id.tv_invite_title);
			tv_from=(TextView)itemView.findViewById(R.id.tv_thing);
			tv_detail=(TextView)itemView.findViewById(R.id.tv_inviteDetail);
			tv_hour=(TextView)itemView.findViewById(R.id.tv_timeTitel);
			tv_time=(TextView)itemView.findViewById(R.id.tv_invite_time);
			iv_expired=(TextView)itemView.findViewById(R.id.iv_expired);

			v_container.setOnClickListener(lookDetailListener);
			v_container.setOnLongClickListener(deleteListener);
		}
	}

	/**
	 * Called by delete only when the last entry is removed, and always with true.
	 */
	public interface OnDeleteCompletedListener {
		 void onDeleteCompleted(boolean isDataEmpty);
	}
	private OnDeleteCompletedListener mDeleteCompletedListener;

	public InviteRecycleViewAdapter(Activity root) {
		this.root = root;
		mColorWhite = root.getResources().getColor(R.color.commissary_status_end);
		mColorGray = root.getResources().getColor(R.color.theme_gray1);
		mColorBlue = root.getResources().getColor(R.color.theme_yellow_btn_blue_new);
		// mList is still null here, so this installs an empty list and getItemCount returns 0
		// until data arrives.
		setList(mList);
	}
	public void setList(List<RetInvitation.InvitationInfo> list) {
		this.mList = list == null ? new ArrayList<RetInvitation.InvitationInfo>() : list;
		notifyDataSetChanged();
	}

	public void setLookDetailListener(View.OnClickListener lookDetailListener) {
		this.lookDetailListener = lookDetailListener;
	}

	public void setDeleteListener(View.OnLongClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setDeleteCompletedListener(OnDeleteCompletedListener listener) {
		mDeleteCompletedListener = listener;
	}

	@Override
	public InviteRecycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Context context = viewGroup.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated against the parent without attaching, then given match-parent width and
		// wrap-content height so each card fills the row width.
		View view = inflater.inflate(R.layout.layout_list_item_invite1, viewGroup, false);
		LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(mLp);
		return new InviteRecycleViewAdapter.InviteRecycleViewHolder(view);
	}

	@Override
	public void onBindViewHolder(InviteRecycleViewAdapter.InviteRecycleViewHolder holder, int position) {
		RetInvitation.InvitationInfo data = mList.get(position);
		if (data != null) {
			// Status "0" gives gray text on white with an expired label whose wording follows
			// Utils.systemLangIsEnglish(). Any other status gives the yellow card with a blue
			// not-expired badge.
			if (data.getStatus().equals("0")) {
				holder.v_container.setBackgroundResource(R.drawable.round_bg_white);
				holder.tv_invite.setTextColor(mColorGray);
				holder.tv_title.setTextColor(mColorGray);
				holder.tv_from.setTextColor(mColorGray);
				holder.tv_detail.setTextColor(mColorGray);
				holder.tv_hour.setTextColor(mColorGray);
				holder.tv_time.setTextColor(mColorGray);
				holder.iv_expired.setTextColor(mColorGray);
				if (Utils.systemLangIsEnglish()){
					holder.iv_expired.setText("已失效");
				}else{
					holder.iv_expired.setText("已过期");
				}

			}else {
				holder.v_container.setBackgroundResource(R.drawable.round_bg_yellow);
				holder.tv_invite.setTextColor(mColorWhite);
				holder.tv_title.setTextColor(mColorWhite);
				holder.tv_from.setTextColor(mColorWhite);
				holder.tv_detail.setTextColor(mColorWhite);
				holder.tv_hour.setTextColor(mColorWhite);
				holder.tv_time.setTextColor(mColorWhite);
				holder.iv_expired.setBackgroundResource(R.drawable.round_bg_blue);
				holder.iv_expired.setText("未过期");
				holder.iv_expired.setTextColor(mColorBlue);
				if ("待支付".equals(data.getSubscribeStatus())){
				}
			}
			holder.tv_title.setText(data.getGuest());
			holder.tv_detail.setText(data.getDescription());
			holder.tv_time.setText(data.getSubTime());
			// The entry is tagged on the container so the shared listeners can read which
			// invitation was tapped or long-pressed.
			holder.v_container.setTag(data);
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public void delete(RetInvitation.InvitationInfo deleteInfo){
		// indexOf matches by equals, so deleteInfo must equal an entry in the list, such as the
		// tag set in onBindViewHolder. An unmatched entry gives -1 and nothing changes.
		int position = mList.indexOf(deleteInfo);
		if(position!=-1){
			mList.remove(position);
			notifyItemRemoved(position);
			if(mList.isEmpty()){
				// The listener is called without a null check, so it must be set before a deletion
				// can empty the list.
				mDeleteCompletedListener.onDeleteCompleted(true);
			}
		}
	}
}
