/*
 * Feeds a RecyclerView that shows one repair order: a head row with the order's fields and action
 * buttons, followed by one row per processing step with its contact, rating and up to three
 * photos. The row count and each row's kind come from appraisalInfoList, where an entry's
 * getDateType() picks head or step. The head's text comes separately from
 * repairSubscribeDetailModle, which setSubscribeDetailsInfo sets. The pay and comment/confirm
 * listeners are read when the head holder is built, so their setters must run before the list
 * first lays out. The picture listener is read only when a thumbnail is clicked.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailRecycleAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Source for the head row only; while it is null the head row binds nothing and keeps whatever
     * its views already show.
     */
    private RepairSubscribeDetailModle repairSubscribeDetailModle;
    /**
     * Handed to the head's submit-comment view in the head holder's constructor, so it must be set
     * before that holder is created.
     */
    private View.OnClickListener commentOrConfirmListener;
    /**
     * Like commentOrConfirmListener, copied onto the pay button only when the head holder is
     * constructed.
     */
    private View.OnClickListener payListener;
    private View.OnClickListener lookDetailPicListener;
    /**
     * Called from the step thumbnails' click handlers without a null check, so it must be set
     * before a thumbnail carrying a tag can be clicked.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;
    /**
     * Never null: the setter turns null into an empty list. Its entries cover every adapter
     * position, the head row included.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;

    /**
     * Calling setAppraisalInfoList(null) here installs an empty list, so getItemCount returns 0
     * before any data arrives.
     */
    public RepairDetailRecycleAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        setAppraisalInfoList(null);
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list need another notify
     * before the view shows them.
     */
    public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList) {
        this.appraisalInfoList = null == appraisalInfoList ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : appraisalInfoList;
        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }

    /**
     * Refreshes only position 0, so the entry with dateType 2 (the head) is expected to be at
     * index 0 of appraisalInfoList.
     */
    public void setSubscribeDetailsInfo(RepairSubscribeDetailModle subscribeDetailsInfo) {
        this.repairSubscribeDetailModle = subscribeDetailsInfo;
        notifyItemChanged(0);
    }

    public void setPayListener(View.OnClickListener payListener) {
        this.payListener = payListener;
    }

    public void setLookDetailPicListener(View.OnClickListener lookDetailPicListener) {
        this.lookDetailPicListener = lookDetailPicListener;
    }

    public void setCommentOrConfirmListener(View.OnClickListener commentOrConfirmListener) {
        this.commentOrConfirmListener = commentOrConfirmListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        View mView = null;
        // 2: head, 0: list item
        if (2 == viewType) {
            // Inflating with no parent drops the layout root's XML layout params, so the next line
            // sets full width and wrap-content height explicitly.
            mView = mLayoutInflater.inflate(R.layout.layout_head_repair_detail, null);
            mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailHeadViewHolder(mView);
        } else if (0 == viewType) {
            mView = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_step, null);
            mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailItemViewHolder(mView);
        } else {
            throw new RuntimeException("there is no type that matches the type " +
                    viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepairDetailHeadViewHolder) {
            RepairDetailHeadViewHolder headViewHolder = (RepairDetailHeadViewHolder) holder;
            if (repairSubscribeDetailModle != null) {
                headViewHolder.tvIncidentId.setText("事件号:" + repairSubscribeDetailModle.getIncidentCode());
                headViewHolder.tvShortDescription.setText(repairSubscribeDetailModle.getSubject());
                headViewHolder.tvLocation.setText(repairSubscribeDetailModle.getAddr());
                headViewHolder.tvDetailDescription.setText(repairSubscribeDetailModle.getDescription());
                // Joins the formatted expected time and the weekday with one space, e.g. a
                // formatted time followed by " " and the weekday text.
                headViewHolder.tvExpectDate.setText(Utils.formatTime(repairSubscribeDetailModle.getExpectedServiceTime()) + " " + repairSubscribeDetailModle.getWeekDay());
                // An empty customer name hides the whole customer block, phone included, whatever
                // the contact value holds.
                if (TextUtils.isEmpty(repairSubscribeDetailModle.getCusName())) {
                    ViewUtil.gone(headViewHolder.customerContainer);
                } else {
                    ViewUtil.visiable(headViewHolder.customerContainer);
                    headViewHolder.tvCustomerName.setText("联系人:" + repairSubscribeDetailModle.getCusName());
                    if (TextUtils.isEmpty(repairSubscribeDetailModle.getContactVal())) {
                        ViewUtil.gone(headViewHolder.tvCustomerPhone);
                    } else {
                        headViewHolder.tvCustomerPhone.setText(repairSubscribeDetailModle.getContactVal());
                        ViewUtil.visiable(headViewHolder.tvCustomerPhone);
                    }

                }
                if (repairSubscribeDetailModle != null) {
                }
                // The action area is shown only when the self-order flag is exactly "1"; any other
                // value hides both the pay button and the comment container.
                if (repairSubscribeDetailModle.getIsSelfOrder().equals("1")) {
                    // At most one of the pay button and the comment container is visible. Status 3
                    // and status 6 both show the comment container and differ only in its label.
                    // One commentOrConfirmListener receives both, so it has to tell them apart
                    // itself.
                    if (repairSubscribeDetailModle.getStatus() == 2) {//待支付
                        ViewUtil.visiable(headViewHolder.btnPay);
                        ViewUtil.gone(headViewHolder.commentContainer);
                    } else if (repairSubscribeDetailModle.getStatus() == 3) {//待评价
                        ViewUtil.visiable(headViewHolder.commentContainer);
                        headViewHolder.tvSubmitComment.setText("亲,给个评价吧");
                        ViewUtil.gone(headViewHolder.btnPay);
                    } else if (repairSubscribeDetailModle.getStatus() == 6) {//待确认
                        ViewUtil.visiable(headViewHolder.commentContainer);
                        ViewUtil.gone(headViewHolder.btnPay);
                        headViewHolder.tvSubmitComment.setText("确  认");
                    } else {
                        ViewUtil.gone(headViewHolder.commentContainer);
                        ViewUtil.gone(headViewHolder.btnPay);
                    }
                } else {
                    ViewUtil.gone(headViewHolder.commentContainer);
                    ViewUtil.gone(headViewHolder.btnPay);
                }
            }
        } else if (holder instanceof RepairDetailItemViewHolder) {
            RepairDetailItemViewHolder detailViewHolder = (RepairDetailItemViewHolder) holder;
            //最后item,不管是否有头,都显示底部分割线
            if (getItemCount() == 2) {
                ViewUtil.visiable(detailViewHolder.dividerBottom);
            } else {
                if (position == 1) {
                    if (getItemCount() == 2) { //item只有一条
                        ViewUtil.visiable(detailViewHolder.dividerBottom);
                    } else {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                    }
                } else if (position == getItemCount() - 1) {
                    ViewUtil.visiable(detailViewHolder.dividerBottom);
                }
            }

            // The position indexes appraisalInfoList directly, because the head's entry occupies
            // its own slot in the same list.
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                detailViewHolder.tv_step.setText(info.getWoStep());
                detailViewHolder.tv_name.setText(info.getStepName());
                detailViewHolder.tv_time.setText(info.getCreateTime());
                // This throws if getContactVal() returns null. A null or empty name hides the
                // contact row; only the empty string hides the phone row.
                if(!TextUtils.isEmpty(info.getIndividualName())){
                    detailViewHolder. lly_contact.setVisibility(LinearLayout.VISIBLE);
                    detailViewHolder.  tv_contact.setText(info.getIndividualName());
                }else {
                    detailViewHolder.   lly_contact.setVisibility(LinearLayout.GONE);
                }
                if(!info.getContactVal().equals("")){
                    detailViewHolder. lly_phone.setVisibility(LinearLayout.VISIBLE);
                    detailViewHolder.  tv_phone.setText(info.getContactVal());
                    // A new listener is set on each bind and captures this row's info, so a
                    // recycled row dials the step it now shows.
                    detailViewHolder.  tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                }else {
                    detailViewHolder.    lly_phone.setVisibility(LinearLayout.GONE);
                }

                //工作人员评价
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(detailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(detailViewHolder.tvComment);
                    detailViewHolder.tvComment.setText(info.getAppraisalComment());
                }

                // Float.parseFloat throws NumberFormatException on non-numeric text, and that
                // exception leaves onBindViewHolder.
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(detailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(detailViewHolder.mRatingBar);
                    detailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(detailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(detailViewHolder.container_appraisalImg);
                    // The number of split parts picks how many thumbnails appear. With 3 or more
                    // parts, the first three are loaded and any extra parts are not shown. With 2
                    // parts, two are shown and the third view is hidden. Any other count shows
                    // only the first.
                    String[] strs = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = strs.length;
                    if (length >= 3) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.visiable(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, strs[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, strs[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, strs[2], detailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (length == 2) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, strs[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, strs[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.gone(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, strs[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    // All three tags hold the whole unsplit image string. Each click handler
                    // passes it with its own index (0, 1 or 2), so the viewer gets the full set
                    // and the picture that was clicked.
                    detailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the head entry, so a list with one head and three steps reports 4.
        return appraisalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data, so every entry must carry 0 or 2, or
        // onCreateViewHolder throws.
        return appraisalInfoList.get(position).getDateType();
    }


    /**
     * 报修头布局
     */
    class RepairDetailHeadViewHolder extends BaseRecycleViewHolder {
        public TextView tvIncidentId;//事件
        public TextView tvShortDescription;//故障简述
        public TextView tvLocation;//报修地址
        public TextView tvDetailDescription;//详细描述
        public TextView tvExpectDate;//服务时间
        public View customerContainer;//客户信息
        public TextView tvCustomerName;//联系人
        public TextView tvCustomerPhone;//联系电话
        public View commentContainer;//评论容器
        public TextView tvSubmitComment;//发表评价
        public Button btnPay;//缴费按钮
        public TextView tvPropertyCompany;//物业公司
        public TextView tvProcessingProgress;//处理进度

        /**
         * Finds every head view once and makes the main labels fake-bold through their TextPaint.
         */
        public RepairDetailHeadViewHolder(View itemView) {
            super(itemView);
            tvIncidentId = (TextView) itemView.findViewById(R.id.tv_incident_id_acticity_repair_detail);
            TextPaint paint = tvIncidentId.getPaint();
            paint.setFakeBoldText(true);
            tvShortDescription = (TextView) itemView.findViewById(R.id.tv_short_description_acticity_repair_detail);
            TextPaint paint_tvShortDescription = tvShortDescription.getPaint();
            paint_tvShortDescription.setFakeBoldText(true);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location_acticity_repair_detail);
            tvDetailDescription = (TextView) itemView.findViewById(R.id.tv_detail_description_acticity_repair_detail);
            tvExpectDate = (TextView) itemView.findViewById(R.id.tv_expect_date_acticity_repair_detail);
            customerContainer = itemView.findViewById(R.id.container_customer_info_acticity_repair_detail);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name_acticity_repair_detail);
            TextPaint paint_tvCustomerName = tvCustomerName.getPaint();
            paint_tvCustomerName.setFakeBoldText(true);
            tvCustomerPhone = (TextView) itemView.findViewById(R.id.tv_customer_phone_acticity_repair_detail);
            commentContainer = itemView.findViewById(R.id.container_comment_acticity_repair_detail);
            tvSubmitComment = (TextView) itemView.findViewById(R.id.tv_submit_comment_acticity_repair_detail);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay_acticity_repair_detail);
            tvPropertyCompany = (TextView) itemView.findViewById(R.id.PropertyCompany);
            TextPaint paint_tvPropertyCompany = tvPropertyCompany.getPaint();
            paint_tvPropertyCompany.setFakeBoldText(true);
            tvProcessingProgress = (TextView) itemView.findViewById(R.id.ProcessingProgress);
            TextPaint paint_tvProcessingProgress = tvProcessingProgress.getPaint();
            paint_tvProcessingProgress.setFakeBoldText(true);
            // Reads repairSubscribeDetailModle at click time, so this listener, set once, always
            // dials the latest model's contact. It does nothing while no model is set.
            tvCustomerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != repairSubscribeDetailModle) {
                        Utils.callUp(mContext, repairSubscribeDetailModle.getContactVal());
                    }
                }
            });
            // Listeners are captured here. The setters don't notify the adapter, so a setter
            // called after this holder exists leaves these views with the old listener.
            tvSubmitComment.setOnClickListener(commentOrConfirmListener);
            btnPay.setOnClickListener(payListener);
        }
    }

    /**
     * 子项布局
     */
    class RepairDetailItemViewHolder extends BaseRecycleViewHolder {
        public TextView tv_step;
        public TextView tv_name;
        public TextView tv_time;

        public LinearLayout lly_contact;
        public TextView    tv_contact;
        public LinearLayout lly_phone;
        public TextView    tv_phone;


        public TextView tvComment;//服务评价
        public RatingBar mRatingBar;//评分
        public LinearLayout container_appraisalImg;
        public ImageView appraisalImg1;
        public ImageView appraisalImg2;
        public ImageView appraisalImg3;
        public View dividerBottom;//底部分隔线

        /**
         * Click handlers are attached once per holder. Each one reads its view's tag at click
         * time, so after rebinding it opens the paths of the row now shown.
         */
        public RepairDetailItemViewHolder(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            lly_contact= (LinearLayout) itemView.findViewById(R.id.id_contact);
            tv_contact= (TextView)itemView.findViewById(R.id.tv_contact);
            lly_phone= (LinearLayout) itemView.findViewById(R.id.id_phone);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);
            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);
            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);
            appraisalImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    // A missing or empty tag makes the click do nothing, so a thumbnail whose tag
                    // was never set ignores taps.
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 0);
                    }
                }
            });
            appraisalImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 1);
                    }
                }
            });
            appraisalImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 2);
                    }
                }
            });
        }
    }
}
