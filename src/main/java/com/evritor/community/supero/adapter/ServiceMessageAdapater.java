/*
 * Shows one pager page per service message, choosing the icon, heading and body text by the
 * entry's item type. Six types are handled: invitation, reward, announcement, subscription,
 * complaint and repair. Each one casts the entry to its matching ServiceMessageInfo subclass and
 * fills two message lines from its fields. Times go through Utils.formatMDHMTime, and body text
 * comes from string resources filled by String.format. Each handled page gets the shared click
 * listener and carries its entry as its tag. A null entry, or one with any other type, shows the
 * bare layout and ignores taps.
 */
package com.evritor.community.supero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceMessageAdapater extends PagerAdapter {
	private View.OnClickListener mListener;
	private Context mContext;
	private List<ServiceItemBean> mList;

	public ServiceMessageAdapater(Context context) {
		mContext = context;
		mList = new ArrayList<ServiceItemBean>();
	}

	public void setOnItemClickListener(View.OnClickListener l) {
		mListener = l;
	}

	/**
	 * Keeps the caller's list reference as is, and a null list gives zero pages. Callers need
	 * notifyDataSetChanged before the pager reflects a new list.
	 */
	public void setList(List<ServiceItemBean> list) {
		mList = list;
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
				R.layout.layout_item_service_message, null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
		TextView tvName = (TextView) v.findViewById(R.id.tv_name);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
		TextView tvMsgExtras = (TextView) v.findViewById(R.id.tv_msg_extras);

		// Each branch below casts without checking, so an entry's item type must agree with its
		// concrete class.
		ServiceItemBean bean = mList.get(position);
		if (bean != null) {

			// Each branch sets the visibility of both message lines itself, so a page's look
			// depends only on its own type.
			if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_INVITATION) {
				ServiceMessageInfo.MessageInvitationInfo info = (ServiceMessageInfo.MessageInvitationInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_invite_home);
				tvName.setText(R.string.message_invitation);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				tvMsg.setVisibility(View.VISIBLE);
				// The arguments follow the invitation_msg placeholders in order: the formatted
				// subscribe time, then the guest.
				tvMsg.setText(String.format(
						mContext.getString(R.string.invitation_msg),
						Utils.formatMDHMTime(info.getSubscribeTime()),
						info.getGuest()));
				tvMsgExtras.setVisibility(View.VISIBLE);
				// The cause label and the description are joined by concatenation, so the
				// description needs no placeholder in the resource.
				tvMsgExtras.setText(mContext.getString(R.string.invite_cause)
						+ info.getDescription());

				v.setOnClickListener(mListener);
				v.setTag(info);
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REWARD) {
				ServiceMessageInfo.MessageRewardInfo info = (ServiceMessageInfo.MessageRewardInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_xhh);
				tvName.setText(R.string.message_reward);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				tvMsg.setVisibility(View.VISIBLE);
				// The reward_msg placeholders take occupation, user name and record count, in that
				// order.
				tvMsg.setText(String.format(
						mContext.getString(R.string.reward_msg),
						info.getOccupation(), info.getUserName(),
						info.getRecordNum()));
				tvMsgExtras.setVisibility(View.GONE);

				v.setOnClickListener(mListener);
				v.setTag(info);
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT) {
				ServiceMessageInfo.MessageAnnouncementInfo info = (ServiceMessageInfo.MessageAnnouncementInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_wygg);
				tvName.setText(R.string.message_announcement);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				tvMsg.setVisibility(View.VISIBLE);
				tvMsg.setText(info.getTitle());
				tvMsgExtras.setVisibility(View.GONE);

				v.setOnClickListener(mListener);
				v.setTag(info);
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_SUB) {
				ServiceMessageInfo.MessageSubInfo info = (ServiceMessageInfo.MessageSubInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_order_home);
				tvName.setText(R.string.message_sub);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				tvMsg.setVisibility(View.VISIBLE);
				// The sub_msg placeholders take the product name, then the current step.
				tvMsg.setText(String.format(
						mContext.getString(R.string.sub_msg),
						info.getProductName(), info.getCurrStep()));
				tvMsgExtras.setVisibility(View.GONE);

				v.setOnClickListener(mListener);
				v.setTag(info);
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN) {
				ServiceMessageInfo.MessageCmplainInfo info = (ServiceMessageInfo.MessageCmplainInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_suggest_home);
				tvName.setText(R.string.message_complain);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				// The complaint type hides the first line and puts the reply name and appraisal
				// comment into the second.
				tvMsg.setVisibility(View.GONE);
				tvMsgExtras.setVisibility(View.VISIBLE);
				tvMsgExtras.setText(String.format(
						mContext.getString(R.string.complain_msg),
						info.getReplyName(), info.getAppraisalComment()));

				v.setOnClickListener(mListener);
				v.setTag(info);
			} else if (bean.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REPAIR) {
				ServiceMessageInfo.MessageRepairInfo info = (ServiceMessageInfo.MessageRepairInfo) bean;

				ivIcon.setImageResource(R.drawable.pic_repair_home);
				tvName.setText(R.string.message_repair);
				tvTime.setText(Utils.formatMDHMTime(info.getCreateTime()));
				tvMsg.setVisibility(View.VISIBLE);
				// The repair state is shown unformatted, while the subject is formatted into
				// repair_msg on the second line.
				tvMsg.setText(info.getIncidentState());
				tvMsgExtras.setVisibility(View.VISIBLE);
				tvMsgExtras.setText(String.format(
						mContext.getString(R.string.repair_msg),
						info.getSubject()));

				v.setOnClickListener(mListener);
				v.setTag(info);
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
