/*
 * Builds the item views for a scrolling marquee of service messages. Each ServiceItemBean is
 * inflated into layout_home_message, and its item type picks an icon and a text line. Every view
 * gets the shared click listener and the message object as its tag, so the listener can read which
 * message was tapped from the view's tag. For the complaint type the icon is left as the layout
 * defines it. Null data or an unmatched type returns the bare inflated layout with no listener or
 * tag.
 */
package com.evritor.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.supero.data.ServiceMessageInfo;
import com.evritor.community.utils.Utils;
import com.gongwen.marqueen.MarqueeFactory;
import com.onecloudmall.wende.client.R;

/**
 * 自定义复杂的MarqueeFactory
 */
@SuppressLint("InflateParams")
public class ComplexViewMF extends MarqueeFactory<LinearLayout, ServiceItemBean> {

    View.OnClickListener mListener;

    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The listener is read when each item view is built, so it must be set before items are
     * generated; views that already exist keep the listener they were given.
     */
    public void setOnClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public LinearLayout generateMarqueeItemView(ServiceItemBean data) {
        // Inflated with a null parent, so the root layout_* attributes are not applied; the lint
        // warning for this is suppressed by the annotation.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_home_message, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        if (data != null) {
            // The ITEM_TYPE_MSG_* types each map to one message subclass; the cast relies on the type
            // code matching the runtime class.
            if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_INVITATION) {
                ServiceMessageInfo.MessageInvitationInfo sub = (ServiceMessageInfo.MessageInvitationInfo) data;
                ivIcon.setImageResource(R.drawable.pic_invite_home);
                tvMsg.setVisibility(View.VISIBLE);
                // invitation_msg receives the subscribe time formatted by Utils.formatMDHMTime,
                // then the guest, in that order; the order must match the placeholders in the
                // string resource.
                tvMsg.setText(String.format(mContext.getString(R.string.invitation_msg),
                        Utils.formatMDHMTime(sub.getSubscribeTime()), sub.getGuest()));
                view.setOnClickListener(mListener);
                view.setTag(sub);
            } else if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REWARD) {
                ServiceMessageInfo.MessageRewardInfo sub = (ServiceMessageInfo.MessageRewardInfo) data;
                ivIcon.setImageResource(R.drawable.pic_xhh);
                tvMsg.setVisibility(View.VISIBLE);
                // reward_msg receives occupation, user name and record count, in that order.
                tvMsg.setText(String.format(mContext.getString(R.string.reward_msg),
                        sub.getOccupation(), sub.getUserName(), sub.getRecordNum()));
                view.setOnClickListener(mListener);
                view.setTag(sub);
            } else if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_ANNOUNCEMENT) {
                ServiceMessageInfo.MessageAnnouncementInfo sub = (ServiceMessageInfo.MessageAnnouncementInfo) data;
                ivIcon.setImageResource(R.drawable.pic_wygg);
                tvMsg.setVisibility(View.VISIBLE);
                // Announcements show their title directly, with no format resource.
                tvMsg.setText(sub.getTitle());
                view.setOnClickListener(mListener);
                view.setTag(sub);
            } else if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_SUB) {
                ServiceMessageInfo.MessageSubInfo sub = (ServiceMessageInfo.MessageSubInfo) data;
                ivIcon.setImageResource(R.drawable.pic_order_home);
                tvMsg.setVisibility(View.VISIBLE);
                // sub_msg receives the product name, then the current step.
                tvMsg.setText(String.format(mContext.getString(R.string.sub_msg), sub.getProductName(), sub.getCurrStep()));
                view.setOnClickListener(mListener);
                view.setTag(sub);
            } else if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_CMPLAIN) {
                ServiceMessageInfo.MessageCmplainInfo sub = (ServiceMessageInfo.MessageCmplainInfo) data;
                tvMsg.setVisibility(View.VISIBLE);
                // A null comment is replaced by an empty string because String.format would print
                // the word null for a null argument.
                if (sub.getAppraisalComment() != null) {
                    tvMsg.setText(String.format(mContext.getString(R.string.complain_msg), sub.getReplyName(), sub.getAppraisalComment()));
                } else {
                    tvMsg.setText(String.format(mContext.getString(R.string.complain_msg), sub.getReplyName(), ""));
                }
                view.setOnClickListener(mListener);
                view.setTag(sub);
            } else if (data.getItemType() == ServiceItemBean.ITEM_TYPE_MSG_REPAIR) {
                ServiceMessageInfo.MessageRepairInfo sub = (ServiceMessageInfo.MessageRepairInfo) data;
                ivIcon.setImageResource(R.drawable.pic_repair_home);
                tvMsg.setVisibility(View.VISIBLE);
                // Repair messages show the incident state text as it is.
                tvMsg.setText(sub.getIncidentState());
                view.setOnClickListener(mListener);
                view.setTag(sub);
            }
        }
        return view;
    }

}
