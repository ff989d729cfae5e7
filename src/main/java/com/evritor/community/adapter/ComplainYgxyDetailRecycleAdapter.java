/*
 * Renders a detail screen in a RecyclerView: a header row filled from a
 * RepairSubscribeDetailModle, followed by a vertical timeline of step rows filled from
 * AppraisalInfo records. The list given to setAppraisalInfos sets both the row count and, through
 * each element's getDateType, the row type. Position 0 must therefore hold a type 2 element and
 * the steps must hold type 0 elements. The header ignores its list element and reads the separate
 * model. Holders read adapter fields for clicks, some when created and some when tapped, so the
 * list, listeners and picture callback should be set before the list is shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.data.RepairSubscribeDetailModle;
import com.evritor.community.data.RetSubscribeDetails.AppraisalInfo;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list position maps to one AppraisalInfo. Position 0 is the header slot and positions 1
 * onward are timeline steps, so an item count of 2 means exactly one step. The holder classes are
 * non-static inner classes, so their click handlers read this adapter's fields directly.
 */
public class ComplainYgxyDetailRecycleAdapter extends RecyclerView.Adapter {
    private final String TAG = "ComplainDetailAdapter";

    /**
     * Starts null. setAppraisalInfos must run before RecyclerView calls getItemCount, because
     * getItemCount dereferences this field without a check.
     */
    private List<AppraisalInfo> mAppraisalInfos;

    private Context mContext;

    /**
     * Source for the header row and for the supplier line of step rows. It may be null, in which
     * case those parts are left unfilled.
     */
    private RepairSubscribeDetailModle repairSubscribeDetailModle;
    private LayoutInflater mLayoutInflater;

    private View.OnClickListener commentListener;

    /**
     * Read once, when a holder is constructed, and attached to the header's pay button and each
     * step row's pay button. A later setPayListener call does not reach holders that already
     * exist.
     */
    private View.OnClickListener payListener;

    /**
     * Copied at holder construction onto the header's submit-comment text and the step rows'
     * confirm and comment buttons, so the same timing rule as payListener applies.
     */
    private View.OnClickListener commentOrConfirmListener;

    private View.OnClickListener lookDetailPicListener;

    /**
     * Receives each picture tap as the tagged string plus a fixed index. The click handlers call
     * it without a null check, so it must be set before any picture can be tapped.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

    private boolean mIsHaveExpectTime = true;

    /**
     * The inflater is built once from the given context and reused for every row that
     * onCreateViewHolder creates.
     */
    public ComplainYgxyDetailRecycleAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // The count includes the header slot, because the header is one of the list elements.
        return mAppraisalInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the data. onCreateViewHolder accepts only 2 (header)
        // and 0 (step), so any other dateType in the list makes row creation throw.
        return mAppraisalInfos.get(position).getDateType();
    }

    /**
     * Only position 0 is rebound here. Step rows pick up the new model for their supplier line the
     * next time they are bound.
     */
    public void setSubscribeDetailsInfo(RepairSubscribeDetailModle subscribeDetailsInfo) {
        repairSubscribeDetailModle = subscribeDetailsInfo;
        notifyItemChanged(0);
    }

    public void setAppraisalInfos(List<AppraisalInfo> appraisalInfos) {
        // A null argument becomes an empty list, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept by reference, and changes the caller makes to it appear after the
        // next notify call.
        this.mAppraisalInfos = appraisalInfos == null ? new ArrayList<AppraisalInfo>() : appraisalInfos;
        // A full refresh is needed because both the count and each position's view type may change
        // with a new list.
        notifyDataSetChanged();
    }

    public void setIsHaveExpectTime(boolean isHaveExpectTime) {
        this.mIsHaveExpectTime = isHaveExpectTime;
    }

    public void setCommentListener(View.OnClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }

    public void setPayListener(View.OnClickListener payListener) {
        this.payListener = payListener;
    }

    public void setLookDetailPicListener(View.OnClickListener listener) {
        this.lookDetailPicListener = listener;
    }

    public void setCommentOrConfirmListener(View.OnClickListener listener) {
        this.commentOrConfirmListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = null;
        // Type 2 builds the header holder and type 0 builds the timeline step holder.
        if (2 == viewType) {
            // Inflating with a null parent drops the layout root's own layout params. MATCH_PARENT
            // width and WRAP_CONTENT height are therefore set by hand so the row spans the list
            // width.
            View view = mLayoutInflater.inflate(R.layout.layout_head_com_detail, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new RepairDetailHeadViewHolder(view);
        } else if (0 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_list_item_repair_step_ygxy, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new RepairDetailItemViewHolder1(view);
        } else {
            // Any type other than 2 or 0 fails fast here instead of returning a null holder to
            // RecyclerView.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by viewType. The header branch ignores position and the
        // list element and reads only the detail model.
        if (holder instanceof RepairDetailHeadViewHolder) {     //detail
            RepairDetailHeadViewHolder headViewHolder = (RepairDetailHeadViewHolder) holder;
            // With no model yet, the header keeps what the layout shows until
            // setSubscribeDetailsInfo rebinds position 0. Each text falls back to an empty string
            // when its value is empty. For the code field, the fallback is the order-number string
            // resource alone, because the string concatenation binds inside the else branch of the
            // ternary.
            if (repairSubscribeDetailModle != null) {
                //编号
                headViewHolder.tvIncidentId.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getSubscribeCode()) ? repairSubscribeDetailModle.getSubscribeCode() : "" + Utils.getString(R.string.order_num));
                //故障描述
                headViewHolder.tvShortDescription.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getSubject()) ? repairSubscribeDetailModle.getSubject() : "");
                //维修地址
                headViewHolder.tvLocation.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getAddr()) ? repairSubscribeDetailModle.getAddr() : "");
                //故障详述
                headViewHolder.tvDetailDescription.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getDescription()) ? repairSubscribeDetailModle.getDescription() : "");
                //联系人称呼
                String shortName = "";
                // A null or empty short name shows as blank text.
                if (!TextUtils.isEmpty(repairSubscribeDetailModle.getShortName())) {
                    shortName = repairSubscribeDetailModle.getShortName();
                }
                headViewHolder.tvShortName.setText(shortName);
                // A non-empty image id is loaded with the small placeholder and also stored under
                // tag_pic_detail. The tvUserImg click handler reads that tag back to open the
                // picture.
                String img = repairSubscribeDetailModle.getImgId();
                if (!TextUtils.isEmpty(img)) {
                    GlideUtil.loadPic(mContext, img, headViewHolder.tvUserImg, R.drawable.pic_smallpicplaceholder);
                    headViewHolder.tvUserImg.setTag(R.id.tag_pic_detail, img);
                } else {
                    // With no id the avatar view is removed from layout, so its click handler
                    // cannot fire.
                    headViewHolder.tvUserImg.setVisibility(View.GONE);
                }

                //预计时间
                if (mIsHaveExpectTime) {
                }

                //实际支付金额
                float price = Utils.getFloatPrice(repairSubscribeDetailModle.getPayPrice());
                LogUtils.i("price", "金额" + price);
                // Only a positive value from Utils.getFloatPrice shows the price row, prefixed by
                // the currency unit string. For example, a value of 12.5f shows as the unit text
                // followed by "12.5". For zero or a negative value, the price view is not touched.
                if (price > 0) {
                    LogUtils.i("price", price + "");
                    ViewUtil.visiable(headViewHolder.tvPrice);
                    headViewHolder.tvPrice.setText(mContext.getString(R.string.money_unit_rmb) + price);
                }
                //报修人信息显示
                if (TextUtils.isEmpty(repairSubscribeDetailModle.getCusName())) {
                    // The customer block is shown or hidden on getCusName alone, but its name line
                    // shows getVendor. The + "" turns a null vendor into the text "null".
                    ViewUtil.gone(headViewHolder.customerContainer);
                } else {
                    ViewUtil.visiable(headViewHolder.customerContainer);
                    headViewHolder.tvCustomerName.setText(repairSubscribeDetailModle.getVendor() + "");
                    // Whether or not a vendor phone exists, the phone text view ends up hidden.
                    // When a phone exists, its text is still set first.
                    if (TextUtils.isEmpty(repairSubscribeDetailModle.getVendorContactTel())) {
                        ViewUtil.gone(headViewHolder.tvCustomerPhone);
                    } else {
                        headViewHolder.tvCustomerPhone.setText(repairSubscribeDetailModle.getVendorContactTel());
                        ViewUtil.gone(headViewHolder.tvCustomerPhone);
                    }
                }


                if (repairSubscribeDetailModle != null) {

                }
                // The comment container and the pay button are hidden on each header bind that has
                // a model.
                ViewUtil.gone(headViewHolder.commentContainer);
                ViewUtil.gone(headViewHolder.btnPay);
            }

        } else if (holder instanceof RepairDetailItemViewHolder) {  //item
            // Divider rule for this plain step row. With one step the divider is removed. With
            // several steps it is gone on the last row and invisible, keeping its space, on the
            // others.
            final RepairDetailItemViewHolder detailViewHolder = (RepairDetailItemViewHolder) holder;
            if (getItemCount() == 2) {  //只有一个条目
                ViewUtil.gone(detailViewHolder.dividerBottom);
            } else {
                if (position == 1) {
                    if (getItemCount() == 2) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                    } else ViewUtil.invisible(detailViewHolder.dividerBottom);
                } else {
                    if (position == getItemCount() - 1) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                    } else ViewUtil.invisible(detailViewHolder.dividerBottom);
                }
            }
            // A null entry skips all text binding, leaving the row's views as an earlier bind left
            // them.
            final AppraisalInfo info = mAppraisalInfos.get(position);
            if (info != null) {
                //步骤
                detailViewHolder.tv_step.setText(!TextUtils.isEmpty(info.getWoStep()) ? info.getWoStep() : "");
                //步骤名称
                detailViewHolder.tv_name.setText(!TextUtils.isEmpty(info.getStepName()) ? info.getStepName() : "");
                //创建时间
                detailViewHolder.tv_time.setText(!TextUtils.isEmpty(info.getCreateTime()) ? info.getCreateTime() : "");
                //联系人
                if (!info.getIndividualName().equals("")) {
                    // Shown only when the name is not exactly "". The test calls equals on the
                    // getter's result, so a null name throws before reaching this line.
                    detailViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_contact.setText(!TextUtils.isEmpty(info.getIndividualName()) ? info.getIndividualName() : "");
                } else
                    detailViewHolder.lly_contact.setVisibility(View.GONE);

//          联系电话
                if (!info.getContactVal().equals("")) {
                    // The same rule applies to the phone. The click handler passes the whole
                    // record, not just the number, to Utils.callUp.
                    detailViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_phone.setText(!TextUtils.isEmpty(info.getContactVal()) ? info.getContactVal() : "");
                    final String phone = info.getContactVal();
                    detailViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                } else
                    detailViewHolder.lly_phone.setVisibility(View.GONE);


                //评价内容
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    // The comment text and the rating below are each hidden when their value is
                    // empty, and shown and filled otherwise.
                    ViewUtil.gone(detailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(detailViewHolder.tvComment);
                    detailViewHolder.tvComment.setText(!TextUtils.isEmpty(info.getAppraisalComment()) ? info.getAppraisalComment() : "");
                }

                //评分
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(detailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(detailViewHolder.mRatingBar);
                    // getAppraisalVal must be numeric text such as "4" or "3.5", or
                    // Float.parseFloat throws NumberFormatException and the bind fails.
                    detailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                //评价附加图片
                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(detailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(detailViewHolder.container_appraisalImg);
                    // The joined image string is split by UploadAdapter.splitImage, and at most
                    // three slots are filled. With four paths, the first three show and the fourth
                    // is dropped. With two paths, the third slot is hidden, and with one only the
                    // first shows. The last branch reads paths[0], so the split must yield at
                    // least one path.
                    String[] paths = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = paths.length;
                    if(length>=3){
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.visiable(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[2], detailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    }else if(length==2){
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    }else{
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.gone(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    // Every slot gets the whole joined string as its tag, not its own path. Each
                    // slot's click handler passes that string with its own index, 0, 1 or 2, so
                    // the viewer can split it again and open the matching picture.
                    detailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }
        } else if (holder instanceof RepairDetailItemViewHolder1) {  //item
            // Timeline step row. The button container is hidden on every bind.
            final RepairDetailItemViewHolder1 detailViewHolder = (RepairDetailItemViewHolder1) holder;
            ViewUtil.gone(detailViewHolder.btnContainer);
            // Position 1 is the first step and gets the distinct first dot. Each later step shows
            // the normal dot.
            if (position == 1) {
                ViewUtil.visiable(detailViewHolder.pointFirst);
                ViewUtil.gone(detailViewHolder.pointNormal);
            } else {
                ViewUtil.gone(detailViewHolder.pointFirst);
                ViewUtil.visiable(detailViewHolder.pointNormal);
            }
            // The lines above and below the dot form the timeline rail. With a single step, both
            // lines are invisible, keeping their space so the dot stays aligned, and the bottom
            // placeholder adds trailing space.
            if (getItemCount() == 2) {  //只有一个条目
                detailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                detailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.gone(detailViewHolder.dividerBottom);
                ViewUtil.visiable(detailViewHolder.placeholderBottom);

            } else {
                // Trace for a count of 4, with steps at positions 1, 2 and 3. Step 1 hides its
                // upper line, step 2 shows both lines, and step 3 hides its lower line and shows
                // the bottom placeholder. The lines then join into one rail from the first dot to
                // the last.
                if (position == 1) {//第二条目
                    detailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                    detailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                    if (getItemCount() == 2) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.visiable(detailViewHolder.placeholderBottom);
                    } else {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.gone(detailViewHolder.placeholderBottom);
                    }
                } else if (position == getItemCount() - 1) {
                    detailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                    ViewUtil.gone(detailViewHolder.dividerBottom);
                    ViewUtil.visiable(detailViewHolder.placeholderBottom);
                } else {
                    detailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                    ViewUtil.gone(detailViewHolder.dividerBottom);
                    ViewUtil.gone(detailViewHolder.placeholderBottom);
                }
            }
            // These texts are set without empty checks. TextView treats a null text as empty, so a
            // missing value just clears the field.
            final AppraisalInfo info = mAppraisalInfos.get(position);
            if (info != null) {
                //步骤
                detailViewHolder.tv_step.setText(info.getWoStep());
                // Only position 1 changes the step name color, to the theme red color resource.
                if (position == 1)
                    detailViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.selector_theme_red));
                //步骤名称
                detailViewHolder.tv_name.setText(info.getCurrStep());
                //步骤处理时间
                detailViewHolder.tv_step_processtime.setVisibility(View.VISIBLE);
                // The process-time row is made visible on every bind, whatever getProcessTime
                // returns.
                detailViewHolder.tv_step_processtime.setText(info.getProcessTime());
                //创建时间
                detailViewHolder.tv_time.setText(info.getCreateTime());
                // A non-empty image package is loaded into the finish image and kept as its tag.
                // That image's click handler forwards the tag with the fixed value 5.
                if (!TextUtils.isEmpty(info.getImgPkg())) {
                    detailViewHolder.tv_finish_image.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(mContext, info.getImgPkg(), detailViewHolder.tv_finish_image, R.drawable.pic_smallpicplaceholder);
                    detailViewHolder.tv_finish_image.setTag(R.id.tag_pic_detail, info.getImgPkg());
                } else
                    detailViewHolder.tv_finish_image.setVisibility(View.GONE);


                //描述
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getDeac())) {
                    // The description shows only when getDesc is non-null and its text is
                    // non-empty.
                    ViewUtil.visiable(detailViewHolder.tv_step_desc);
                    detailViewHolder.tv_step_desc.setText(!TextUtils.isEmpty(info.getDesc().getDeac()) ? info.getDesc().getDeac() : "");
                } else {
                    // With a single step and no description, the view stays invisible instead of
                    // gone, keeping its height in the row. In longer lists it collapses.
                    if (getItemCount() == 2 && position == 1) {
                        detailViewHolder.tv_step_desc.setText("");
                        ViewUtil.invisible(detailViewHolder.tv_step_desc);
                    } else {
                        ViewUtil.gone(detailViewHolder.tv_step_desc);
                    }
                }
                //联系人
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getConName())) {
                    // The contact name and phone come from the nested desc object here, and each
                    // is hidden when desc is null or its value is empty.
                    detailViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_contact.setText(info.getDesc().getConName());
                } else
                    detailViewHolder.lly_contact.setVisibility(View.GONE);
//          联系电话
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getConTel())) {
                    detailViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_phone.setText(info.getDesc().getConTel());
                    // Each bind installs a new listener that captures this row's number. A
                    // recycled holder therefore dials the number of the record it currently shows,
                    // not one from an earlier bind.
                    final String phone = info.getDesc().getConTel();
                    detailViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, phone);
                        }
                    });
                } else
                    detailViewHolder.lly_phone.setVisibility(View.GONE);


                //评价内容
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(detailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(detailViewHolder.tvComment);
                    detailViewHolder.tvComment.setText(!TextUtils.isEmpty(info.getAppraisalComment()) ? info.getAppraisalComment() : "");
                }

                //评分
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(detailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(detailViewHolder.mRatingBar);
                    // The same numeric-text requirement as the plain step row applies before
                    // parseFloat.
                    detailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                //评价附加图片
                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(detailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(detailViewHolder.container_appraisalImg);
                    // The same three-slot fill and whole-string tagging as the plain step row is
                    // used here.
                    String[] paths = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = paths.length;
                    if(length>=3){
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.visiable(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[2], detailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    }else if(length==2){
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, paths[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    }else{
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.gone(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, paths[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    detailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }
            // The supplier line needs a model with both a vendor and a contact tel. It then reads
            // "vendor tel" and stores a new AppraisalInfo holding those two values as the view
            // tag, which the tvSupplier click handler reads back.
            if (repairSubscribeDetailModle != null && !TextUtils.isEmpty(repairSubscribeDetailModle.getVendor()) && !TextUtils.isEmpty(repairSubscribeDetailModle.getContactTel())) {

                detailViewHolder.tvSupplier.setText(repairSubscribeDetailModle.getVendor() + " " + repairSubscribeDetailModle.getContactTel());
                AppraisalInfo supplierInfo=new AppraisalInfo();
                supplierInfo.setContactVal(repairSubscribeDetailModle.getContactTel());
                supplierInfo.setIndividualName(repairSubscribeDetailModle.getVendor());
                detailViewHolder.tvSupplier.setTag(supplierInfo);
            }
            ViewUtil.gone(detailViewHolder.tvSupplier);
        }
    }

    /**
     * Looks up the header views once per holder and wires their click handlers. The avatar and
     * phone handlers read adapter fields at tap time, while the comment and pay views copy their
     * listener at construction.
     */
    class RepairDetailHeadViewHolder extends BaseRecycleViewHolder {

        public RelativeLayout mRlIntroduce;
        public TextView mTvIntroduce;
        /* 故障编号 */
        public TextView tvIncidentId;
        /* 故障描述 */
        public TextView tvShortDescription;
        /* 故障地址 */
        public TextView tvLocation;
        /* 故障详述 */
        public TextView tvDetailDescription;
        /* 联系人称呼 */
        public TextView tvShortName;

        public ImageView tvUserImg;

        public View customerContainer;

        public TextView tvCustomerName;


        public TextView tvPropertyCompany;

        public TextView tvCustomerPhone;
        public ImageView tvCustomerPhoneImg;

        public View commentContainer;

        public TextView tvSubmitComment;

        public Button btnPay;

        public TextView tvPrice;

        public RepairDetailHeadViewHolder(View itemView) {
            super(itemView);
            mRlIntroduce = (RelativeLayout) itemView.findViewById(R.id.rl_introduce);
            mTvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            // setFakeBoldText thickens the strokes of the current typeface, so these labels look
            // bold without a bold font.
            TextPaint paint = mTvIntroduce.getPaint();
            paint.setFakeBoldText(true);

            tvIncidentId = (TextView) itemView.findViewById(R.id.tv_incident_id_acticity_repair_detail);
            tvShortDescription = (TextView) itemView.findViewById(R.id.tv_short_description_acticity_repair_detail);
            TextPaint paint1 = tvShortDescription.getPaint();
            paint1.setFakeBoldText(true);

            tvLocation = (TextView) itemView.findViewById(R.id.tv_location_acticity_repair_detail);
            tvDetailDescription = (TextView) itemView.findViewById(R.id.tv_detail_description_acticity_repair_detail);
            tvShortName = (TextView) itemView.findViewById(R.id.tv_short_name_acticity_repair_detail);

            tvUserImg = (ImageView) itemView.findViewById(R.id.tv_user_img);
            // Opens the avatar through lookCommentPicListener with the fixed value 4, only when a
            // non-empty id was stored as the tag during bind.
            tvUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 4);
                    }
                }
            });

            customerContainer = itemView.findViewById(R.id.container_customer_info_acticity_repair_detail);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name_acticity_repair_detail);

            tvPropertyCompany = (TextView) itemView.findViewById(R.id.PropertyCompany);
            TextPaint paint3 = tvPropertyCompany.getPaint();
            paint3.setFakeBoldText(true);

            tvCustomerPhone = (TextView) itemView.findViewById(R.id.tv_customer_phone_acticity_repair_detail);

            tvCustomerPhoneImg = (ImageView) itemView.findViewById(R.id.tv_customer_phone_acticity_repair_detail_img);

            commentContainer = itemView.findViewById(R.id.container_comment_acticity_repair_detail);
            tvSubmitComment = (TextView) itemView.findViewById(R.id.tv_submit_comment_acticity_repair_detail);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay_acticity_repair_detail);


            tvPrice = (TextView) itemView.findViewById(R.id.tv_price_repair_detail);

            // Tapping the phone text passes getContactVal to Utils.callUp, while the phone icon
            // passes getContactTel. Both read the model at tap time, so they follow the latest
            // setSubscribeDetailsInfo call, and both do nothing while the model is null.
            tvCustomerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (repairSubscribeDetailModle != null)
                        Utils.callUp(mContext, repairSubscribeDetailModle.getContactVal());
                }
            });

            tvCustomerPhoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (repairSubscribeDetailModle != null)
                        Utils.callUp(mContext, repairSubscribeDetailModle.getContactTel());
                }
            });

            // These lines copy the listener fields as they are at this moment.
            // setCommentOrConfirmListener and setPayListener must be called before the header
            // holder is created for these views to respond.
            tvSubmitComment.setOnClickListener(commentOrConfirmListener);
            btnPay.setOnClickListener(payListener);



        }


    }

    /**
     * Plain step-row holder with no timeline lines, dots or buttons. It looks up the same view ids
     * as the timeline holder for the fields they share.
     */
    class RepairDetailItemViewHolder extends BaseRecycleViewHolder {

        public TextView tv_step;
        public TextView tv_name;
        public TextView tv_time;
        /* 联系人*/
        public LinearLayout lly_contact;
        public TextView tv_contact;
        /* 联系电话*/
        public LinearLayout lly_phone;
        public TextView tv_phone;

        public TextView tvComment;

        public RatingBar mRatingBar;

        public LinearLayout container_appraisalImg;

        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;

        public View dividerBottom;

        public RepairDetailItemViewHolder(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            //联系人
            lly_contact = (LinearLayout) itemView.findViewById(R.id.id_contact);
            tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            lly_phone = (LinearLayout) itemView.findViewById(R.id.id_phone);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);

            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);

            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);

            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);
            // Each appraisal image slot opens the tagged picture string with its own index, 0 to
            // 2. It ignores taps when the tag is empty, such as on a slot that was never filled.
            appraisalImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 0);
                    }
                }
            });

            appraisalImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 1);
                    }
                }
            });

            appraisalImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 2);
                    }
                }
            });
        }
    }

    /**
     * Holder for a timeline step. Beyond the plain step fields, it adds the rail lines, the first
     * and normal dots, a bottom placeholder, a button row, a process time, a finish image and a
     * supplier line.
     */
    class RepairDetailItemViewHolder1 extends BaseRecycleViewHolder {

        public TextView tv_step;
        public TextView tv_step_desc;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_contact_ting;
        public View tv_line_up;
        public View tv_line_down;
        public View pointFirst;
        public View pointNormal;
        /* 联系人*/
        public LinearLayout lly_contact;
        public TextView tv_contact;
        /* 联系电话*/
        public LinearLayout lly_phone;
        public TextView tv_phone;

        public TextView tvComment;

        public RatingBar mRatingBar;

        public LinearLayout container_appraisalImg;

        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;

        public View dividerBottom;
        public View placeholderBottom;

        public View btnContainer;
        public Button btnPay;
        public Button btnCancel;
        public Button btnConfirm;
        public Button btnComment;

        public TextView tv_step_processtime;
        public ImageView tv_finish_image;
        public TextView tvSupplier;

        public RepairDetailItemViewHolder1(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            tv_step_desc = (TextView) itemView.findViewById(R.id.tv_current_step_desc);
            // The description, step name, contact tag and contact texts are drawn fake-bold for
            // emphasis.
            TextPaint paint1 = tv_step_desc.getPaint();
            paint1.setFakeBoldText(true);

            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            TextPaint paint = tv_name.getPaint();
            paint.setFakeBoldText(true);

            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            tv_contact_ting = (TextView) itemView.findViewById(R.id.tv_contact_tag);
            TextPaint paint2 = tv_contact_ting.getPaint();
            paint2.setFakeBoldText(true);


            tv_line_up = itemView.findViewById(R.id.tv_cutline_up);
            tv_line_down = itemView.findViewById(R.id.tv_cutline_down);

            pointFirst = itemView.findViewById(R.id.tv_point_first);
            pointNormal = itemView.findViewById(R.id.tv_point_normal);


            //联系人
            lly_contact = (LinearLayout) itemView.findViewById(R.id.id_contact);
            tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            TextPaint paint3 = tv_contact.getPaint();
            paint3.setFakeBoldText(true);

            lly_phone = (LinearLayout) itemView.findViewById(R.id.id_phone);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);

            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);

            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);

            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);
            placeholderBottom = itemView.findViewById(R.id.place_holder_bottom_item_subscribe_list);

            btnContainer = itemView.findViewById(R.id.ll_btn_container);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay);
            btnCancel = (Button) itemView.findViewById(R.id.btn_cancel_order);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            btnComment = (Button) itemView.findViewById(R.id.btn_comment);

            // These are copied at construction, like the header's buttons, so the listeners must
            // be set before step rows are created.
            btnPay.setOnClickListener(payListener);
            btnConfirm.setOnClickListener(commentOrConfirmListener);
            btnComment.setOnClickListener(commentOrConfirmListener);



            tv_step_processtime = (TextView) itemView.findViewById(R.id.tv_step_processtime);
            tv_finish_image = (ImageView) itemView.findViewById(R.id.tv_finish_image);
            // Opens the finish-image package with the fixed value 5, only when bind stored a
            // non-empty package as the tag.
            tv_finish_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pathPackage = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pathPackage)) {
                        lookCommentPicListener.onLookPic(pathPackage, 5);
                    }
                }
            });

            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);
            // The tag is the AppraisalInfo built in onBindViewHolder. Taps made before that tag is
            // set, or with an empty contact value, do nothing.
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppraisalInfo info=(AppraisalInfo)v.getTag();
                    if(info!=null&&!TextUtils.isEmpty(info.getContactVal())){
                        Utils.callUp(mContext, info);
                    }
                }
            });

            // The same per-slot picture handlers as the plain step row, with indexes 0, 1 and 2
            // matching the three image slots.
            appraisalImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 0);
                    }
                }
            });

            appraisalImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 1);
                    }
                }
            });

            appraisalImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(pic)) {
                        lookCommentPicListener.onLookPic(pic, 2);
                    }
                }
            });
        }
    }
}
