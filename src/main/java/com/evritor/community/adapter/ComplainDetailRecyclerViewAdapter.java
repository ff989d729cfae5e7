/*
 * Shows a complaint's detail screen as a RecyclerView list: a header row with the complaint's
 * title, description, image and vote counts, followed by comment rows. Each list element's
 * getDateType() picks the layout, 2 for the header and 0 for a comment, and binding the header
 * reads the IncidentInfo set by setDetailIncidentInfo. Click listeners are read when holders are
 * built, so their setters must run before rows are created. Once setRecyclerView has been called,
 * the header's inner ScrollView can keep the outer list from intercepting touches while a finger
 * is down.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ComplainDetailRecyclerViewAdapter extends
        RecyclerView.Adapter {
    private final String TAG = "ComplainDetailRecyclerViewAdapter";
    private Activity rootActivity;
    /**
     * Backing rows, header included; never null, because setList swaps a null argument for an
     * empty list.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfos;
    /**
     * Header data; it must be set before a header row binds, since binding reads it without a null
     * check.
     */
    private RetRepairList.IncidentInfo detailInfo;
    private View.OnClickListener lookPicListener;
    private View.OnClickListener praiseListener;
    private View.OnClickListener stampListener;
    private View.OnClickListener praiseOtherListener;
    private View.OnClickListener commentListener;
    /**
     * Outer list, used only to switch its touch interception from the header's ScrollView; may
     * stay null.
     */
    private RecyclerView recyclerView;
    public ComplainDetailRecyclerViewAdapter(Activity rootActivity) {
        this.rootActivity = rootActivity;
        setList(null);
    }

    /**
     * Replaces the whole list and redraws every row; the caller's list object is stored as is.
     */
    public void setList(List<RetSubscribeDetails.AppraisalInfo> list) {
        this.appraisalInfos = list == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>()
                : list;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the value and triggers no redraw, so call it before setList or notify the
     * adapter afterwards.
     */
    public void setDetailIncidentInfo(RetRepairList.IncidentInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setPraiseListener(View.OnClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setStampListener(View.OnClickListener stampListener) {
        this.stampListener = stampListener;
    }

    public void setPraiseOtherListener(View.OnClickListener praiseOtherListener) {
        this.praiseOtherListener = praiseOtherListener;
    }

    public void setCommentListener(View.OnClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLookPicListener(View.OnClickListener lookPicListener) {
        this.lookPicListener = lookPicListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseRecycleViewHolder baseViewHolder = null;
        View view = null;
        // i is the value getItemViewType returned, which is the element's getDateType().
        if (2 == i) {
            // Inflated without a parent, so explicit MATCH_PARENT width and WRAP_CONTENT height
            // params are set in place of the layout's root params.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_head_complain_detail, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            baseViewHolder = new ComplainDetailHeadViewHolder(view);
        } else if (0 == i) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_list_item_complain_detail, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            baseViewHolder = new ComplainDetailViewHolder(view);
        } else {
            // A type code other than 0 or 2 fails here instead of producing a row with no binding.
            throw new RuntimeException("there is no type that matches the type "
                    + i);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ComplainDetailViewHolder) {
            // Position i indexes the same list that getItemCount counts, header row included.
            RetSubscribeDetails.AppraisalInfo appraisalInfo = appraisalInfos.get(i);
            ComplainDetailViewHolder complainDetailViewHolder = (ComplainDetailViewHolder) viewHolder;
            GlideUtil.loadPic(rootActivity, appraisalInfo.getHeadImg(),
                    complainDetailViewHolder.civCustomerHead,
                    R.drawable.pic_headplaceholder, true);
            complainDetailViewHolder.tvComplain.setText(appraisalInfo
                    .getAppraisalComment());
            LogUtils.i(TAG, "appraisalInfo.getAppraisalComment():" + appraisalInfo
                    .getAppraisalComment());
            complainDetailViewHolder.tvTime.setText(appraisalInfo.getCreateTime());
            complainDetailViewHolder.tvApprovalNum.setText(appraisalInfo
                    .getAppraisalCount()
                    + "票赞同");
            // The row's data travels on the praise icon's tag so the shared praiseOtherListener
            // can tell which comment was tapped.
            complainDetailViewHolder.ivPraise.setTag(appraisalInfo);
        } else if (viewHolder instanceof ComplainDetailHeadViewHolder) {

            ComplainDetailHeadViewHolder complainDetailHeadViewHolder = (ComplainDetailHeadViewHolder) viewHolder;
            complainDetailHeadViewHolder.tvTitle.setText(detailInfo.getSubject());
            complainDetailHeadViewHolder.tvDescription.setText(detailInfo.getDescription());
            GlideUtil.loadPic(rootActivity, detailInfo.getImgId(), complainDetailHeadViewHolder.imgBackground,
                    R.drawable.bg_release_repair4);
            // The state is parsed as an int, so a null or non-numeric value throws
            // NumberFormatException here; "4" shows the stamp view and "3" hides it.
            if (Integer.parseInt(detailInfo.getIncidentState()) > 3) {
                ViewUtil.visiable(complainDetailHeadViewHolder.tvStamp);
            } else {
                ViewUtil.gone(complainDetailHeadViewHolder.tvStamp);
            }
            // Each counter view carries the whole IncidentInfo as its tag so the shared listeners
            // know which incident they act on.
            complainDetailHeadViewHolder.tvComment.setTag(detailInfo);
            complainDetailHeadViewHolder.tvComment.setText(detailInfo.getAppraisalNum());
            LogUtils.i(TAG, "detailInfo.getAppraisalNum():" + detailInfo.getAppraisalNum());
            complainDetailHeadViewHolder.tvStamp.setTag(detailInfo);
            complainDetailHeadViewHolder.tvStamp.setText(detailInfo.getDownNum());
            complainDetailHeadViewHolder.tvPraise.setTag(detailInfo);
            complainDetailHeadViewHolder.tvPraise.setText(detailInfo.getUpNum());
            complainDetailHeadViewHolder.tvStamp.setTag(detailInfo);
            complainDetailHeadViewHolder.tvPraise.setTag(detailInfo);
        }
    }

    @Override
    public int getItemCount() {
        return appraisalInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the element's own type code, which must be 0 or 2 to match onCreateViewHolder.
        return appraisalInfos.get(position).getDateType();
    }

    class ComplainDetailViewHolder extends BaseRecycleViewHolder {
        public CircleImageView civCustomerHead;
        public TextView tvTime;
        public EmojiconTextView tvComplain;
        public ImageView ivPraise;
        public TextView tvApprovalNum;

        public ComplainDetailViewHolder(View itemView) {
            super(itemView);
            civCustomerHead = (CircleImageView) itemView
                    .findViewById(R.id.civ_item_complain_detail_adapter);
            ivPraise = (ImageView) itemView
                    .findViewById(R.id.iv_praise_item_complain_detail_adapter);
            tvComplain = (EmojiconTextView) itemView
                    .findViewById(R.id.tv_complain_item_complain_detail_adapter);
            tvTime = (TextView) itemView
                    .findViewById(R.id.tv_time_item_complain_detail_adapter);
            tvApprovalNum = (TextView) itemView
                    .findViewById(R.id.tv_approval_number_item_complain_detail_adapter);
            // praiseOtherListener is read now, so a listener set after this holder is built does
            // not reach it.
            ivPraise.setOnClickListener(praiseOtherListener);
        }
    }

    //    投诉
    class ComplainDetailHeadViewHolder extends BaseRecycleViewHolder {
        public ImageView imgBackground;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvStamp;
        public TextView tvComment;
        public TextView tvPraise;
        /**
         * Inner scroller for the header; its touch listener below coordinates its scrolling with
         * the outer list.
         */
        private ScrollView scrollView;

        public ComplainDetailHeadViewHolder(View itemView) {
            super(itemView);
            imgBackground = (ImageView) itemView
                    .findViewById(R.id.iv_bg_complain_detail_head);
            tvTitle = (TextView) itemView
                    .findViewById(R.id.tv_title_complain_detail_head);
            scrollView = (ScrollView) itemView.findViewById(R.id.scrollView_complain_detail_head);
            tvDescription = (TextView) itemView
                    .findViewById(R.id.tv_description_complain_detail_head);
            tvStamp = (TextView) itemView
                    .findViewById(R.id.tv_stamp_complain_detail_head);
            tvComment = (TextView) itemView
                    .findViewById(R.id.tv_comment_complain_detail_head);
            tvPraise = (TextView) itemView
                    .findViewById(R.id.tv_praise_complain_detail_head);

            // All four listeners are captured now, so their setters must be called before the
            // header holder is created.
            tvPraise.setOnClickListener(praiseListener);
            tvStamp.setOnClickListener(stampListener);
            tvComment.setOnClickListener(commentListener);
            imgBackground.setOnClickListener(lookPicListener);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // ACTION_UP hands gestures back to the outer list; every other action, such as
                    // DOWN or MOVE, asks it not to intercept, so a drag inside the header scrolls
                    // the ScrollView instead of the list.
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        if(recyclerView != null){
                            recyclerView.requestDisallowInterceptTouchEvent(false);
                        }
                    }else {
                        if(recyclerView != null){
                            recyclerView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the ScrollView still handles
                    // and scrolls on it.
                    return false;
                }
            });
        }
    }

    /**
     * Needed for the header's touch coordination to act; the field is read on each touch, so it
     * can be set even after holders exist.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
