/*
 * Renders an order's detail screen from one list: the element whose getDateType() is 2 becomes a
 * header card built from subscribeDetailsInfo, with name, description, price, a status label and
 * pay, cancel and confirm buttons. Elements of type 0 become step rows with timeline lines,
 * contact, phone, comment, rating and up to three images. Creating the header holder copies its
 * buttons into adapter fields and attaches the click listeners held at that moment. The goneX
 * methods use those fields and the three flags, which survive rebinds until the status changes.
 * Position 0 is treated as the header throughout.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SubscribeStepRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Holds header and step entries together; index 0 is expected to be the header, so step rows
     * start at position 1.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Click handlers on the step images call this without a check, so it must be set before a
     * tagged image can be tapped.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;
    /**
     * When null, onBindViewHolder leaves every header view as it was.
     */
    private RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo;
    /**
     * Like the other two listeners below, this is attached only when a header holder is
     * constructed, so setting it later does not reach an existing header.
     */
    private View.OnClickListener payListener;
    private View.OnClickListener cancelOrderListener;
    private View.OnClickListener confirmListener;

    /**
     * Point at the views of the most recently created header holder; they stay null until one
     * exists, which makes the goneX methods do nothing.
     */
    private Button btnComment, btnPay;
    private LinearLayout opreateLayout;
    /**
     * Keep hidden buttons hidden across rebinds; setSubscribeDetailsInfo clears them when the
     * status changes.
     */
    private boolean commentGone, operateGone, payGone;

    public SubscribeStepRecycleAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Starts from an empty list so getItemCount never reads a null list.
        setAppraisalInfoList(null);
    }

    /**
     * 设置进度列表数据
     */
    public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList) {
        // Stores the caller's list reference itself, so later changes made through that reference
        // show up on the next notify.
        this.appraisalInfoList = appraisalInfoList == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : appraisalInfoList;
        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }

    public void setSubscribeDetailsInfo(RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo) {
        // Compares the old and new status. For example, going from "2" to "2" keeps payGone set,
        // while going from "2" to "3" clears all three flags. It then rebinds only position 0.
        String oldStatus = this.subscribeDetailsInfo == null ? null : this.subscribeDetailsInfo.getProStatus();
        String newStatus = subscribeDetailsInfo == null ? null : subscribeDetailsInfo.getProStatus();
        if (!TextUtils.equals(oldStatus, newStatus)) {
            commentGone = false;
            operateGone = false;
            payGone = false;
        }
        this.subscribeDetailsInfo = subscribeDetailsInfo;
        this.notifyItemChanged(0);
    }

    public void setPayListener(View.OnClickListener payListener) {
        this.payListener = payListener;
    }

    public void setCancelOrderListener(View.OnClickListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The flag matters more than the direct hide: notifyItemChanged(0) rebinds the header, and
     * without commentGone the bind would show the button again.
     */
    public void goneBtnComment() {
        if (btnComment != null) {
            commentGone = true;
            ViewUtil.gone(btnComment);
            notifyItemChanged(0);
        }
    }

    public void goneOpreateLayout() {
        if (opreateLayout != null) {
            operateGone = true;
            ViewUtil.gone(opreateLayout);
            notifyItemChanged(0);
        }
    }

    public void goneBtnPay() {
        if (btnPay != null) {
            payGone = true;
            ViewUtil.gone(btnPay);
            notifyItemChanged(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseRecycleViewHolder holder;
        // Only types 2 and 0 are built here; any other getDateType value, such as 1, throws during
        // creation.
        if (2 == viewType) {
            // Inflating with a null parent drops the layout root's own params, so width and height
            // are set explicitly.
            View vHead = mLayoutInflater.inflate(R.layout.layout_head_subscribe_step_detail, null);
            vHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new SubscribeStepDetailHeadViewHolder(vHead);
        } else if (0 == viewType) {
            View vContent = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_step, null);
            vContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new SubscribeStepDetailViewHolder(vContent);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubscribeStepDetailHeadViewHolder) {
            final SubscribeStepDetailHeadViewHolder Head = (SubscribeStepDetailHeadViewHolder) holder;
            if (subscribeDetailsInfo != null) {
                // Starts hidden because holders are reused; below, it is shown again for every
                // status except "2".
                Head.tv_paid.setVisibility(View.GONE);
                Head.tv_name.setText(subscribeDetailsInfo.getSubject());
                Head.tv_desc.setText(subscribeDetailsInfo.getDesc());
                final String status = subscribeDetailsInfo.getProStatus();
                // Price choice: a notPay that is neither empty nor "0" wins; otherwise payPrice is
                // shown unless it is empty. For example, notPay "0" with payPrice "30" shows
                // payPrice. These equals calls require non-null strings from the getters.
                if (!subscribeDetailsInfo.getNotPay().equals("") && !subscribeDetailsInfo.getNotPay().equals("0")) {
                    Head.rtly_price.setVisibility(View.VISIBLE);
                    Head.tv_price.setText(mContext.getString(R.string.money_unit_rmb) + Utils.formatPrice(subscribeDetailsInfo.getNotPay(), 2));
                } else {
                    if (subscribeDetailsInfo.getPayPrice().equals("")) {
                        Head.rtly_price.setVisibility(View.GONE);
                    } else {
                        Head.rtly_price.setVisibility(View.VISIBLE);
                        Head.tv_price.setText(mContext.getString(R.string.money_unit_rmb) + Utils.formatPrice(subscribeDetailsInfo.getPayPrice(), 2));
                    }
                }
                if (!status.equals("2")) {
                    Head.tv_paid.setVisibility(View.VISIBLE);
                }
                if (status.equals("5")) {
                    Head.tv_paid.setText("已取消");
                } else {
                    Head.tv_paid.setText("已支付");
                }
                // Only status "2" lets the operate layout and pay button follow their flags; every
                // other status hides the pay button.
                if (status.equals("2")) {
                    Head.lly_operate.setVisibility(operateGone ? View.GONE : View.VISIBLE);
                    Head.btn_pay.setVisibility(payGone ? View.GONE : View.VISIBLE);
                } else {
                    Head.btn_pay.setVisibility(View.GONE);
                }
                //评价
                if (status.equals("3")) {
                    Head.btn_confirm.setVisibility(commentGone ? View.GONE : View.VISIBLE);
                    Head.btn_confirm.setText("亲,给个评价吧");
                } else if (status.equals("6")) {
                    Head.btn_confirm.setVisibility(commentGone ? View.GONE : View.VISIBLE);
                    if (subscribeDetailsInfo.getBusinessName().equals("吃货")) {
                        Head.btn_confirm.setText("确认收货");
                    } else {
                        Head.btn_confirm.setText("确  认");
                    }
                } else {
                    Head.btn_confirm.setVisibility(View.GONE);
                }
                // The tag lets confirmListener read the details from the clicked view.
                Head.btn_confirm.setTag(subscribeDetailsInfo);

                // Both branches return early when notPay is empty and payPrice is not, which skips
                // the cancel setup and the spacer check at the end. The cancel condition parses as
                // status "2" OR (status "0"/"1"/"2" AND cancelStatus "0"). For example, status "2"
                // qualifies whatever cancelStatus is, while status "1" with cancelStatus "1"
                // changes nothing.
                if (!subscribeDetailsInfo.getDisplayPrice().equals("1")
                        && (!TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
                        || !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice()))) {
                    if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
                            && !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                        return;
                    }
                    if (status.equals("2")
                            || (status.equals("0") || status.equals("1") || status.equals("2"))
                            && subscribeDetailsInfo.getCancelStatus().equals("0")) {
                        // In this branch, an exact match of this business name keeps the cancel
                        // button hidden while the operate layout is still shown.
                        if (subscribeDetailsInfo.getBusinessName().equals("报修")) {
                            Head.btn_cancel.setVisibility(View.GONE);
                        } else {
                            Head.btn_cancel.setVisibility(View.VISIBLE);
                        }
                        Head.lly_operate.setVisibility(operateGone ? View.GONE : View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay())
                            && !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                        return;
                    }
                    if (status.equals("2")
                            || (status.equals("0") || status.equals("1") || status.equals("2"))
                            && subscribeDetailsInfo.getCancelStatus().equals("0")) {
                        Head.lly_operate.setVisibility(operateGone ? View.GONE : View.VISIBLE);
                        Head.btn_cancel.setVisibility(View.VISIBLE);
                    }
                }

                // The spacer between cancel and pay appears only when both buttons are visible.
                if (Head.btn_cancel.getVisibility() == View.VISIBLE && Head.btn_pay.getVisibility() == View.VISIBLE) {
                    Head.holderView.setVisibility(View.VISIBLE);
                } else {
                    //取消,付款,他们的间隔
                    Head.holderView.setVisibility(View.GONE);
                }

            }
        } else if (holder instanceof SubscribeStepDetailViewHolder) {
            final SubscribeStepDetailViewHolder holderItem = (SubscribeStepDetailViewHolder) holder;
            // A count of 2 means the header plus a single step, so neither timeline line is drawn
            // and the divider is shown. Otherwise position 1 drops the upper line, the last
            // position drops the lower line, and middle rows keep both.
            if (getItemCount() == 2) {
                holderItem.tv_line_up.setVisibility(View.INVISIBLE);
                holderItem.tv_line_down.setVisibility(View.INVISIBLE);
                // 当只有一项的时候，显示底部分割线
                ViewUtil.visiable(holderItem.dividerBottom);
            } else if (position == 1) {
                holderItem.tv_line_up.setVisibility(View.INVISIBLE);
                holderItem.tv_line_down.setVisibility(View.VISIBLE);
                if (getItemCount() == 2) {
                    ViewUtil.visiable(holderItem.dividerBottom);
                } else {
                    ViewUtil.gone(holderItem.dividerBottom);
                }
            } else if (position == getItemCount() - 1) {
                holderItem.tv_line_up.setVisibility(View.VISIBLE);
                holderItem.tv_line_down.setVisibility(View.INVISIBLE);
                // 当前项是集合最后一项，显示底部分割线
                ViewUtil.visiable(holderItem.dividerBottom);
            } else {
                holderItem.tv_line_up.setVisibility(View.VISIBLE);
                holderItem.tv_line_down.setVisibility(View.VISIBLE);
                ViewUtil.gone(holderItem.dividerBottom);
            }
            // Position indexes the list directly because the header occupies index 0.
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                holderItem.tv_step.setText(info.getWoStep());
                holderItem.tv_name.setText(info.getStepName());
                holderItem.tv_time.setText(info.getCreateTime());
                // Contact and phone rows appear only for non-empty values; equals("") requires the
                // getters to return non-null strings.
                if (!info.getIndividualName().equals("")) {
                    holderItem.lly_contact.setVisibility(View.VISIBLE);
                    holderItem.tv_contact.setText(info.getIndividualName());
                } else {
                    holderItem.lly_contact.setVisibility(View.GONE);
                }
                if (!info.getContactVal().equals("")) {
                    holderItem.lly_phone.setVisibility(View.VISIBLE);
                    holderItem.tv_phone.setText(info.getContactVal());
                    final String phone = info.getContactVal();
                    // Reassigned on every bind, so a recycled row dials for its current entry.
                    holderItem.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                } else {
                    holderItem.lly_phone.setVisibility(View.GONE);
                }

                //评论内容
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(holderItem.tvComment);
                } else {
                    ViewUtil.visiable(holderItem.tvComment);
                    holderItem.tvComment.setText(info.getAppraisalComment());
                }
                //评分星星数
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(holderItem.mRatingBar);
                } else {
                    ViewUtil.visiable(holderItem.mRatingBar);
                    // A value that is not numeric makes parseFloat throw NumberFormatException.
                    holderItem.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                //评价图片,最多三张
                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(holderItem.container_appraisalImg);
                } else {
                    ViewUtil.visiable(holderItem.container_appraisalImg);
                    // Shows at most three images. For example, four paths show the first three and
                    // ignore the fourth; two paths hide the third view. The last branch reads
                    // index 0, so the split result must hold at least one element.
                    String[] appraisalImgs = UploadAdapter.splitImage(info.getAppraisalImg());
                    int imgNum = appraisalImgs.length;
                    if (imgNum >= 3) {
                        ViewUtil.visiable(holderItem.appraisalImg1);
                        ViewUtil.visiable(holderItem.appraisalImg2);
                        ViewUtil.visiable(holderItem.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImgs[0], holderItem.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImgs[1], holderItem.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImgs[2], holderItem.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (imgNum == 2) {
                        ViewUtil.visiable(holderItem.appraisalImg1);
                        ViewUtil.visiable(holderItem.appraisalImg2);
                        ViewUtil.gone(holderItem.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImgs[0], holderItem.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImgs[1], holderItem.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(holderItem.appraisalImg1);
                        ViewUtil.gone(holderItem.appraisalImg2);
                        ViewUtil.gone(holderItem.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImgs[0], holderItem.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    // Every image view gets the whole unsplit string; the click handlers send it
                    // along with their own index of 0, 1 or 2.
                    holderItem.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    holderItem.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    holderItem.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header entry, so one step gives a count of 2.
        return appraisalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element carries its own view type; 2 and 0 are the only values onCreateViewHolder
        // accepts.
        return appraisalInfoList.get(position).getDateType();
    }

    /**
     * Besides finding its views, the constructor writes btnComment, opreateLayout and btnPay on
     * the adapter and attaches the three listeners current at creation.
     */
    class SubscribeStepDetailHeadViewHolder extends BaseRecycleViewHolder {
        public TextView tv_name;
        public TextView tv_desc;
        public RelativeLayout rtly_price;
        public TextView tv_price;
        public TextView tv_paid;
        public LinearLayout lly_operate;
        public Button btn_pay;
        public Button btn_cancel;
        public Button btn_confirm;
        public View holderView;

        public SubscribeStepDetailHeadViewHolder(View itemView) {
            super(itemView);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_product_name_subscribe_head);
            this.tv_desc = (TextView) itemView.findViewById(R.id.tv_desc_subscribe_head);
            this.rtly_price = (RelativeLayout) itemView.findViewById(R.id.id_price_subscribe_head);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price_value_subcribe_head);
            this.tv_paid = (TextView) itemView.findViewById(R.id.tv_pay_state_subscribe_head);
            this.lly_operate = (LinearLayout) itemView.findViewById(R.id.layout_operate_subscribe_head);
            this.btn_pay = (Button) itemView.findViewById(R.id.btn_pay_subscribe_head);
            this.btn_cancel = (Button) itemView.findViewById(R.id.btn_cancel_subscribe_head);
            this.btn_confirm = (Button) itemView.findViewById(R.id.btn_confirm_subscribe_head);
            holderView = itemView.findViewById(R.id.place_holde);
            // Publishing these lets goneBtnComment, goneOpreateLayout and goneBtnPay act outside a
            // bind.
            btnComment = btn_confirm;
            opreateLayout = lly_operate;
            btnPay = btn_pay;
            btn_pay.setOnClickListener(payListener);
            btn_cancel.setOnClickListener(cancelOrderListener);
            btn_confirm.setOnClickListener(confirmListener);
        }
    }

    /**
     * Step row holder; the image click handlers are set once here and read the path string from
     * each view's tag at click time.
     */
    class SubscribeStepDetailViewHolder extends BaseRecycleViewHolder {

        public TextView tv_step;
        public TextView tv_name;
        public TextView tv_time;
        public View tv_line_up;
        public View tv_line_down;
        public LinearLayout lly_contact;
        public TextView tv_contact;
        public LinearLayout lly_phone;
        public TextView tv_phone;

        public TextView tvComment;
        public RatingBar mRatingBar;
        public LinearLayout container_appraisalImg;
        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;
        public View dividerBottom;

        public SubscribeStepDetailViewHolder(View itemView) {
            super(itemView);
            this.tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            this.tv_line_up = itemView.findViewById(R.id.tv_cutline_up);
            this.tv_line_down = itemView.findViewById(R.id.tv_cutline_down);
            this.lly_contact = (LinearLayout) itemView.findViewById(R.id.id_contact);
            this.tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            this.lly_phone = (LinearLayout) itemView.findViewById(R.id.id_phone);
            this.tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);
            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);
            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);

            // A missing or empty tag, as on a row that never had images, makes the click do
            // nothing.
            appraisalImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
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
