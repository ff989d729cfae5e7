/*
 * Builds a detail list for a RecyclerView: a header row filled from a RepairSubscribeDetailModle,
 * then step rows filled from a list of RetSubscribeDetails.AppraisalInfo. Each entry's getDateType
 * picks the row kind, and onBindViewHolder dispatches on the holder class to set text, switch
 * visibility and load pictures through GlideUtil. Timeline step rows show or hide their connector
 * lines depending on whether the row is the first, the last or the only step. Picture views keep
 * their path string in a view tag, and click handlers pass that string with a fixed index to the
 * ILookCommentPicListener. Pay and comment listeners are copied into holders when the holders are
 * created.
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
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class RepairYgxyDetailRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, load pictures through GlideUtil, read colors and strings, and place
     * phone calls.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backs every position, including the header entry at position 0. It stays null until
     * setAppraisalInfoList runs, so the adapter must not be counted or bound before that call.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;
    /**
     * Header data. It may be null, and then the header row keeps whatever it was inflated or last
     * bound with.
     */
    private RepairSubscribeDetailModle repairSubscribeDetailModle;
    /**
     * Read only when a picture is clicked, so it can be set after the holders exist. It must be
     * set before a tagged picture is tapped.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;
    /**
     * Both listeners are read when a holder is constructed, not when it is clicked, so changing
     * them later does not reach holders that already exist.
     */
    private View.OnClickListener payListener, lookDetailPicListener;


    public RepairYgxyDetailRecycleAdapter(Context context) {
        mContext = context;
        // A single inflater, built from the context, is reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList) {
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
        // The full rebind then redraws the header and every step.
        this.appraisalInfoList = appraisalInfoList == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : appraisalInfoList;
        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        // No notify is needed, because the picture handlers look this field up at click time.
        this.lookCommentPicListener = lookCommentPicListener;
    }

    public void setSubscribeDetailsInfo(RepairSubscribeDetailModle subscribeDetailsInfo) {
        repairSubscribeDetailModle = subscribeDetailsInfo;
        // Rebinds only position 0, where the header sits. Step rows, which also read this model
        // for the supplier line, pick up the new value only when they are next bound.
        notifyItemChanged(0);
    }

    public void setPayListener(View.OnClickListener payListener) {
        // Takes effect only for holders created after this call, because the constructors hand the
        // current value straight to setOnClickListener.
        this.payListener = payListener;
    }

    public void setLookDetailPicListener(View.OnClickListener lookDetailPicListener) {
        this.lookDetailPicListener = lookDetailPicListener;
    }

    public void setCommentOrConfirmListener(View.OnClickListener commentOrConfirmListener) {
        // Same ordering rule as the pay listener: both holder constructors read this field once.
        this.commentOrConfirmListener = commentOrConfirmListener;
    }

    /**
     * Shared by the step holder's confirm and comment buttons and the header's submit-comment
     * view, each captured at construction.
     */
    private View.OnClickListener commentOrConfirmListener;

    /**
     * The view type arrives from getItemViewType, so it is whatever the entry at that position
     * reports through getDateType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = null;
        // 2: 头部, 0: 步骤
        if (2 == viewType) {
            // Inflating with a null root drops the root layout's own size parameters. Explicit
            // full-width, wrap-height parameters are therefore set so the row spans the list.
            View head = mLayoutInflater.inflate(R.layout.layout_head_repair_detail, null);
            head.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailHeadViewHolder(head);
        } else if (0 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_list_item_repair_step_ygxy, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailItemViewHolder1(view);
        } else {
            // Any type other than 2 or 0 from getDateType fails here with a RuntimeException
            // instead of producing an empty row.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    /**
     * Each branch returns after binding, so only one holder kind is handled per call. The position
     * indexes the same list that supplied the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //绑定上层
        if (holder instanceof RepairDetailHeadViewHolder) {
            RepairDetailHeadViewHolder headViewHolder = (RepairDetailHeadViewHolder) holder;

            // With no model yet, the header is left untouched and the method still returns before
            // the step branches. Otherwise each text field falls back to an empty string, and the
            // code line shows only its label when no code is set.
            if (repairSubscribeDetailModle != null) {
                // 工单号码
                headViewHolder.tvIncidentId.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getSubscribeCode()) ? Utils.getString(R.string.work_num) + repairSubscribeDetailModle.getSubscribeCode() : "" + Utils.getString(R.string.work_num));
                //标题
                headViewHolder.tvShortDescription.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getSubject()) ? repairSubscribeDetailModle.getSubject() : "");
                // 位置
                headViewHolder.tvLocation.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getAddr()) ? repairSubscribeDetailModle.getAddr() : "");
                //详细描述
                headViewHolder.tvDetailDescription.setText(!TextUtils.isEmpty(repairSubscribeDetailModle.getDescription()) ? repairSubscribeDetailModle.getDescription() : "");
                //物品
                String shortNameVal = "";
                if (!TextUtils.isEmpty(repairSubscribeDetailModle.getShortName())) {
                    shortNameVal = repairSubscribeDetailModle.getShortName();
                }
                // An empty or null short name becomes an empty string, so a reused header never
                // keeps older text.
                headViewHolder.tvShortName.setText(shortNameVal);


                // 主材费用
                if (repairSubscribeDetailModle.getStatus() == 6
                        || repairSubscribeDetailModle.getStatus() == 4
                        ) {

                    // Material cost, description and picture are filled only for status 4 or 6.
                    // For every other status, both the description group and the picture block are
                    // hidden in the else branch.
                    String wlCost = repairSubscribeDetailModle.getMaterialCost();
                    String wlDesc = repairSubscribeDetailModle.getMaterialDesc();
                    String wlImg = repairSubscribeDetailModle.getMaterialImages();
                    // The cost string is shown exactly as stored, after the yuan sign, with no
                    // parsing. A cost of 35.00 shows as ￥35.00.
                    headViewHolder.tvWlCost.setText("￥" + wlCost);
                    if (TextUtils.isEmpty(wlDesc)) {
                        // An empty description hides the whole description group rather than
                        // leaving a blank line under its title.
                        headViewHolder.descGroup.setVisibility(View.GONE);
                    } else {
                        headViewHolder.tvWlDesc.setText(wlDesc);
                    }
                    if (TextUtils.isEmpty(wlImg)) {
                        // Without a picture path, the entire picture block, including its title,
                        // is hidden.
                        headViewHolder.idWl.setVisibility(View.GONE);
                    } else {
                        GlideUtil.loadPic(mContext, wlImg, headViewHolder.tvWlImg, R.drawable.pic_smallpicplaceholder);
                        // The path stored under tag_pic_detail is what the tvWlImg click handler
                        // passes on with index 3.
                        headViewHolder.tvWlImg.setTag(R.id.tag_pic_detail, wlImg);
                    }
                } else {
                    headViewHolder.descGroup.setVisibility(View.GONE);
                    headViewHolder.idWl.setVisibility(View.GONE);
                }

                //头像
                String userImg = repairSubscribeDetailModle.getImgId();
                if (!TextUtils.isEmpty(userImg)) {
                    GlideUtil.loadPic(mContext, userImg, headViewHolder.tvUserImg, R.drawable.pic_smallpicplaceholder);
                    // Tagged so that the tvUserImg click handler can pass this path on with index
                    // 4.
                    headViewHolder.tvUserImg.setTag(R.id.tag_pic_detail, userImg);
                } else {
                    // Without an image path, the view is hidden instead of showing the placeholder
                    // drawable.
                    headViewHolder.tvUserImg.setVisibility(View.GONE);
                }
                //报修时间
                if (mIsHaveExpectTime)
                    headViewHolder.tvExpectDate.setText("报修时间 :   " + Utils.formatTime(repairSubscribeDetailModle.getExpectedServiceTime()) + " " + repairSubscribeDetailModle.getWeekDay());

                //金额
                float price = Utils.getFloatPrice(repairSubscribeDetailModle.getPayPrice());
                // The pay price string is turned into a float by Utils.getFloatPrice and logged
                // before the visibility check.
                LogUtils.i("price", "金额" + price);
                // Only a positive price reveals the price view. A price of zero or less leaves the
                // view as inflated.
                if (price > 0) {
                    LogUtils.i("price", "" + price);
                    ViewUtil.visiable(headViewHolder.tvPrice);
                    // Concatenating a float always adds a decimal part. A price of 12 shows as the
                    // currency unit followed by 12.0, and 12.5 as the unit followed by 12.5.
                    headViewHolder.tvPrice.setText(mContext.getString(R.string.money_unit_rmb) + price);
                }
                // 客户信息
                if (TextUtils.isEmpty(repairSubscribeDetailModle.getCusName())) {
                    // The customer block appears only when getCusName is non-empty. Its contents
                    // come from the vendor and vendor phone fields.
                    ViewUtil.gone(headViewHolder.customerContainer);
                } else {
                    ViewUtil.visiable(headViewHolder.customerContainer);
                    headViewHolder.tvCustomerName.setText("" + repairSubscribeDetailModle.getVendor());
                    if (TextUtils.isEmpty(repairSubscribeDetailModle.getVendorContactTel())) ViewUtil.gone(headViewHolder.tvCustomerPhone);
                    else {
                        headViewHolder.tvCustomerPhone.setText(repairSubscribeDetailModle.getVendorContactTel());
                        ViewUtil.gone(headViewHolder.tvCustomerPhone);
                    }
                }
                if (repairSubscribeDetailModle != null) {
                }

                // The comment block and the pay button are hidden in the header for every status.
                ViewUtil.gone(headViewHolder.commentContainer);
                ViewUtil.gone(headViewHolder.btnPay);

            }
            // Header rows stop here, so none of the step branches run for them.
            return;
        }

        // Binds the step row that has no timeline. Its bottom divider is removed on the last row
        // and on a lone step, and made invisible, which keeps its space, everywhere else.
        if (holder instanceof RepairDetailItemViewHolder) {
            RepairDetailItemViewHolder detailViewHolder = (RepairDetailItemViewHolder) holder;

            if (getItemCount() == 2) {
                ViewUtil.gone(detailViewHolder.dividerBottom);
            } else {
                // Example with five rows, a header plus four steps: positions 1, 2 and 3 get an
                // invisible divider, and position 4, the last, has its divider removed.
                if (position == 1) {
                    if (getItemCount() == 2) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                    } else {
                        ViewUtil.invisible(detailViewHolder.dividerBottom);
                    }
                } else {
                    if (position == getItemCount() - 1) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                    } else {
                        ViewUtil.invisible(detailViewHolder.dividerBottom);
                    }
                }
            }

            // The same list supplies the view types, so position maps straight to an entry. A null
            // entry skips all text filling, and the row keeps what it showed before.
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                //环节号
                detailViewHolder.tv_step.setText(!TextUtils.isEmpty(info.getWoStep()) ? info.getWoStep() : "");
                //环节
                detailViewHolder.tv_name.setText(!TextUtils.isEmpty(info.getStepName()) ? info.getStepName() : "");
                //时间
                detailViewHolder.tv_time.setText(!TextUtils.isEmpty(info.getCreateTime()) ? info.getCreateTime() : "");
                //联系人


                if (!TextUtils.isEmpty(info.getIndividualName())) {
                    detailViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_contact.setText(!TextUtils.isEmpty(info.getIndividualName()) ? info.getIndividualName() : "");
                } else {
                    detailViewHolder.lly_contact.setVisibility(View.GONE);
                }
                //联系方式
                if (!TextUtils.isEmpty(info.getContactVal())) {
                    detailViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_phone.setText(!TextUtils.isEmpty(info.getContactVal()) ? info.getContactVal() : "");
                    info.getContactVal();
                    // A new listener is attached on every bind and replaces the previous one. A
                    // recycled row therefore dials the contact of the entry it now shows.
                    detailViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                } else {
                    detailViewHolder.lly_phone.setVisibility(View.GONE);
                }

                // 评价内容
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(detailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(detailViewHolder.tvComment);
                    detailViewHolder.tvComment.setText(!TextUtils.isEmpty(info.getAppraisalComment()) ? info.getAppraisalComment() : "");
                }

                // 评分
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    // An empty rating hides the bar. Otherwise the value must parse as a float, or
                    // Float.parseFloat throws NumberFormatException during binding.
                    ViewUtil.gone(detailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(detailViewHolder.mRatingBar);
                    detailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                // 评论图片
                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(detailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(detailViewHolder.container_appraisalImg);
                    // The length of the array returned by UploadAdapter.splitImage decides how
                    // many of the three thumbnails are shown.
                    String[] appraisalImg = UploadAdapter.splitImage(info.getAppraisalImg());
                    int size = appraisalImg.length;
                    // Three or more paths fill all three slots, and any path after the third gets
                    // no thumbnail. Two paths hide the third slot, and one path hides the second
                    // and third.
                    if (size >= 3) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.visiable(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[2], detailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (size == 2) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.gone(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    //更新tag
                    detailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    // Every thumbnail carries the full unsplit string, so the viewer receives all
                    // paths. The tapped slot supplies its own index, 0, 1 or 2.
                    detailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }
            return;
        }

        // Binds the timeline step row, the only step layout that onCreateViewHolder creates, for
        // view type 0.
        if (holder instanceof RepairDetailItemViewHolder1) {
            RepairDetailItemViewHolder1 detailViewHolder = (RepairDetailItemViewHolder1) holder;
            // The action button row is hidden in every step row.
            ViewUtil.gone(detailViewHolder.btnContainer);

            // Only the row at position 1, the first step after the header, gets the distinct point
            // marker. Every later row gets the normal one.
            if (position == 1) {
                ViewUtil.visiable(detailViewHolder.pointFirst);
                ViewUtil.gone(detailViewHolder.pointNormal);
            } else {
                ViewUtil.gone(detailViewHolder.pointFirst);
                ViewUtil.visiable(detailViewHolder.pointNormal);
            }
            // 1个的情况
            if (getItemCount() == 2) {
                // A lone step, where the count is 2 (header plus one row), hides both connector
                // lines and shows the bottom placeholder, so the row ends with spacing.
                detailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                detailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                // The bottom divider is removed in every timeline case. Only the placeholder and
                // the two lines vary.
                ViewUtil.gone(detailViewHolder.dividerBottom);
                ViewUtil.visiable(detailViewHolder.placeholderBottom);
            } else {
                if (position == 1) {
                    // The first of several steps has no line above its point, only one running
                    // down toward the next step.
                    detailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                    detailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                    if (getItemCount() == 2) {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.visiable(detailViewHolder.placeholderBottom);
                    } else {
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.gone(detailViewHolder.placeholderBottom);
                    }
                } else {
                    if (position == getItemCount() - 1) {
                        // The last step keeps the line from above, drops the line below, and shows
                        // the bottom placeholder.
                        detailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                        detailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.visiable(detailViewHolder.placeholderBottom);
                    } else {
                        // Middle steps show both lines, so the timeline runs through them. With
                        // four rows, position 1 is first, position 2 is middle and position 3 is
                        // last.
                        detailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                        detailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                        ViewUtil.gone(detailViewHolder.dividerBottom);
                        ViewUtil.gone(detailViewHolder.placeholderBottom);
                    }
                }
            }

            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                //环节号
                detailViewHolder.tv_step.setText(info.getWoStep());

                if (position == 1) {
                    // The step name is set to the theme red color when the row is at position 1.
                    detailViewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.selector_theme_red));
                }
                //环节
                detailViewHolder.tv_name.setText(info.getCurrStep());

                // 处理时长
                detailViewHolder.tv_step_processtime.setVisibility(View.VISIBLE);
                // The processing-time view is made visible for every step, even when its text is
                // empty.
                detailViewHolder.tv_step_processtime.setText(info.getProcessTime());

                // 时间
                detailViewHolder.tv_time.setText(info.getCreateTime());

                // 图片
                if (!TextUtils.isEmpty(info.getImgPkg())) {
                    detailViewHolder.tv_finish_image.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(mContext, info.getImgPkg(), detailViewHolder.tv_finish_image, R.drawable.pic_smallpicplaceholder);
                    // Tagged so that the tv_finish_image click handler passes this path on with
                    // index 5.
                    detailViewHolder.tv_finish_image.setTag(R.id.tag_pic_detail, info.getImgPkg());
                } else {
                    detailViewHolder.tv_finish_image.setVisibility(View.GONE);
                }

                // 步骤描述
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getDeac())) {
                    // The nested desc object may be null, so every read of its fields, including
                    // the contact name and phone below, checks it first.
                    ViewUtil.visiable(detailViewHolder.tv_step_desc);
                    detailViewHolder.tv_step_desc.setText(!TextUtils.isEmpty(info.getDesc().getDeac()) ? info.getDesc().getDeac() : "");
                } else {
                    if (getItemCount() == 2 && position == 1) {
                        // For a lone step, an empty description is cleared and made invisible, so
                        // the row keeps its height. In longer lists it is removed with GONE.
                        detailViewHolder.tv_step_desc.setText("");
                        ViewUtil.invisible(detailViewHolder.tv_step_desc);
                    } else {
                        ViewUtil.gone(detailViewHolder.tv_step_desc);
                    }
                }

                // 联系人
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getConName())) {
                    detailViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_contact.setText(info.getDesc().getConName());
                } else {
                    detailViewHolder.lly_contact.setVisibility(View.GONE);
                }

                // 联系方式
                if (info.getDesc() != null && !TextUtils.isEmpty(info.getDesc().getConTel())) {
                    detailViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    detailViewHolder.tv_phone.setText(info.getDesc().getConTel());
                    // The number is copied into a final local, so the click dials the value bound
                    // here and not any later one.
                    final String phone = info.getDesc().getConTel();
                    detailViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, phone);
                        }
                    });

                } else {
                    detailViewHolder.lly_phone.setVisibility(View.GONE);
                }

                // 评论内容
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(detailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(detailViewHolder.tvComment);
                    detailViewHolder.tvComment.setText(info.getAppraisalComment());
                }

                // 评分
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(detailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(detailViewHolder.mRatingBar);
                    // This follows the same rule as the other step layout: an unparseable rating
                    // string throws during binding.
                    detailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                // 评论图片
                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(detailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(detailViewHolder.container_appraisalImg);
                    // The paths are split on commas here, so a value such as a,b gives a
                    // two-element array and shows two thumbnails.
                    String[] appraisalImg = info.getAppraisalImg().split(",");
                    int size = appraisalImg.length;
                    // The slot rules match the other step layout: at most three thumbnails, with
                    // unused slots removed.
                    if (size >= 3) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.visiable(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[2], detailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (size == 2) {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.visiable(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], detailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(detailViewHolder.appraisalImg1);
                        ViewUtil.gone(detailViewHolder.appraisalImg2);
                        ViewUtil.gone(detailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], detailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    //更新tag
                    detailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    detailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }

            // 供应商
            if (repairSubscribeDetailModle != null && !TextUtils.isEmpty(repairSubscribeDetailModle.getVendor()) && !TextUtils.isEmpty(repairSubscribeDetailModle.getContactTel())) {

                // Requires both the vendor and its contact number. They are joined with a space,
                // so vendor X and number 123 show as X 123.
                detailViewHolder.tvSupplier.setText(repairSubscribeDetailModle.getVendor() + " " + repairSubscribeDetailModle.getContactTel());
                // A fresh AppraisalInfo carries the vendor as the name and the contact number as
                // the value. It is stored as the plain view tag that the tvSupplier click handler
                // reads back.
                RetSubscribeDetails.AppraisalInfo supplierInfo = new RetSubscribeDetails.AppraisalInfo();
                supplierInfo.setContactVal(repairSubscribeDetailModle.getContactTel());
                supplierInfo.setIndividualName(repairSubscribeDetailModle.getVendor());
                detailViewHolder.tvSupplier.setTag(supplierInfo);
            }
            // The supplier line is hidden for every step, whether or not the block above filled
            // it.
            ViewUtil.gone(detailViewHolder.tvSupplier);
            return;
        }
    }

    /**
     * The count includes the header entry. It throws if setAppraisalInfoList has never been
     * called, because the list is still null.
     */
    @Override
    public int getItemCount() {
        return appraisalInfoList.size();
    }

    /**
     * Each entry chooses its own row kind, so the entry at position 0 must report 2 for the
     * header, and every step entry must report 0.
     */
    @Override
    public int getItemViewType(int position) {
        return appraisalInfoList.get(position).getDateType();
    }

    /**
     * Step holder without timeline views. It looks up its views once, and its thumbnail handlers
     * read the tag at click time.
     */
    class RepairDetailItemViewHolder extends BaseRecycleViewHolder {
        public TextView tv_step, tv_name, tv_time;
        public LinearLayout lly_contact, lly_phone;
        public TextView tv_contact_ting, tv_contact, tv_phone;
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
            lly_contact = (LinearLayout) itemView.findViewById(R.id.id_contact);
            tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            tv_contact_ting = (TextView) itemView.findViewById(R.id.tv_contact_tag);
            lly_phone = (LinearLayout) itemView.findViewById(R.id.id_phone);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);
            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);
            // This divider is switched between GONE and INVISIBLE by the binding code to end the
            // list cleanly.
            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);

            // Because the handler reads the tag when clicked, each rebind only has to update the
            // tags, not re-register listeners. An empty or missing tag means the click does
            // nothing.
            appraisalImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        // The index matches the slot: 0 for the first thumbnail, 1 and 2 for the
                        // next ones.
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

    /**
     * Holder for the timeline step layout. It makes several labels bold through their paints and
     * wires every clickable view once, at construction.
     */
    class RepairDetailItemViewHolder1 extends BaseRecycleViewHolder {
        public TextView tv_step;
        public TextView tv_step_desc;
        public TextView tv_name;
        public TextView tv_step_processtime;
        public TextView tv_time;
        public View tv_line_up, tv_line_down;
        public View pointFirst, pointNormal;

        public LinearLayout lly_contact, lly_phone;
        public TextView tv_contact_ting, tv_contact, tv_phone;
        public TextView tvComment;
        public RatingBar mRatingBar;
        public LinearLayout container_appraisalImg;
        public ImageView tv_finish_image;
        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;
        public View dividerBottom, placeholderBottom;
        public View btnContainer;
        public Button btnPay, btnCancel, btnConfirm, btnComment;
        public TextView tvSupplier;

        public RepairDetailItemViewHolder1(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            // 描述
            tv_step_desc = (TextView) itemView.findViewById(R.id.tv_current_step_desc);
            TextPaint paint_tv_step_desc = tv_step_desc.getPaint();
            // Fake bold thickens the strokes through the paint, so no bold typeface resource is
            // needed.
            paint_tv_step_desc.setFakeBoldText(true);

            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            TextPaint paint = tv_name.getPaint();
            paint.setFakeBoldText(true);

            // 处理时长
            tv_step_processtime = (TextView) itemView.findViewById(R.id.tv_step_processtime);
            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            tv_line_up = itemView.findViewById(R.id.tv_cutline_up);
            tv_line_down = itemView.findViewById(R.id.tv_cutline_down);
            pointFirst = itemView.findViewById(R.id.tv_point_first);
            pointNormal = itemView.findViewById(R.id.tv_point_normal);


            lly_contact = (LinearLayout) itemView.findViewById(R.id.id_contact);

            tv_contact_ting = (TextView) itemView.findViewById(R.id.tv_contact_tag);
            TextPaint paint_tv_contact_tag = tv_contact_ting.getPaint();
            paint_tv_contact_tag.setFakeBoldText(true);

            tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            TextPaint paint_tv_contact = tv_contact.getPaint();
            paint_tv_contact.setFakeBoldText(true);

            lly_phone = (LinearLayout) itemView.findViewById(R.id.id_phone);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

            tvComment = (TextView) itemView.findViewById(R.id.tv_comment_item_subscribe_list);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_item_subscribe_list);
            container_appraisalImg = (LinearLayout) itemView.findViewById(R.id.container_appraisalImg);

            tv_finish_image = (ImageView) itemView.findViewById(R.id.tv_finish_image);
            // The finished-step picture handler passes the tagged path with index 5, which keeps
            // it apart from the three comment thumbnail slots.
            tv_finish_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 5);
                    }
                }
            });
            appraisalImg1 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg1);
            appraisalImg2 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg2);
            appraisalImg3 = (ImageView) itemView.findViewById(R.id.iv_appraisalImg3);
            dividerBottom = itemView.findViewById(R.id.divider_bottom_item_subscribe_list);
            // The placeholder gives the last or only step extra bottom space, in place of the
            // divider that is always removed.
            placeholderBottom = itemView.findViewById(R.id.place_holder_bottom_item_subscribe_list);
            btnContainer = itemView.findViewById(R.id.ll_btn_container);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay);
            btnCancel = (Button) itemView.findViewById(R.id.btn_cancel_order);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            btnComment = (Button) itemView.findViewById(R.id.btn_comment);
            // Captures the pay listener held at this moment. A later setPayListener call does not
            // reach this button.
            btnPay.setOnClickListener(payListener);
            // The confirm and comment buttons both receive the single commentOrConfirmListener
            // captured here.
            btnConfirm.setOnClickListener(commentOrConfirmListener);
            btnComment.setOnClickListener(commentOrConfirmListener);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expects the AppraisalInfo tag set during binding. A missing tag or an empty
                    // contact value results in no call.
                    RetSubscribeDetails.AppraisalInfo info = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (info != null && !TextUtils.isEmpty(info.getContactVal())) {
                        Utils.callUp(mContext, info);
                    }
                }
            });
            // 评论图片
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

    /**
     * Header holder. It finds every header view once, makes titles bold, and wires the picture and
     * phone clicks.
     */
    class RepairDetailHeadViewHolder extends BaseRecycleViewHolder {

        public TextView tvIncidentId, tvShortDescription, tvLocation, tvDetailDescription, tvExpectDate, tvShortName, tvWlCost, tvWlDesc, tvWlImgTitle, tvWlHeader;
        public RelativeLayout idWl;
        public LinearLayout descGroup;
        public ImageView tvWlImg;
        public ImageView tvUserImg;
        public View customerContainer;
        public TextView tvCustomerName, tvCustomerPhone;
        public ImageView tvCustomerPhoneImg;
        public View commentContainer;
        public TextView tvSubmitComment;
        public Button btnPay;
        public TextView tvPrice, tvPropertyCompany, tvProcessingProgress;

        public RepairDetailHeadViewHolder(View head) {
            super(head);
            tvIncidentId = (TextView) head.findViewById(R.id.tv_incident_id_acticity_repair_detail);
            tvShortDescription = (TextView) head.findViewById(R.id.tv_short_description_acticity_repair_detail);
            TextPaint paint_tvShortDescription = tvShortDescription.getPaint();
            paint_tvShortDescription.setFakeBoldText(true);

            tvLocation = (TextView) head.findViewById(R.id.tv_location_acticity_repair_detail);
            tvDetailDescription = (TextView) head.findViewById(R.id.tv_detail_description_acticity_repair_detail);
            tvExpectDate = (TextView) head.findViewById(R.id.tv_expect_date_acticity_repair_detail);
            TextPaint paint_tvExpectDate = tvExpectDate.getPaint();
            paint_tvExpectDate.setFakeBoldText(true);



            tvShortName = (TextView) head.findViewById(R.id.tv_short_name_acticity_repair_detail);
            tvWlCost = (TextView) head.findViewById(R.id.tv_detail_wl_cost_acticity_repair_detail);
            tvWlDesc = (TextView) head.findViewById(R.id.tv_detail_wl_desc_acticity_repair_detail);
            idWl = (RelativeLayout) head.findViewById(R.id.id_wl_img);
            descGroup = (LinearLayout) head.findViewById(R.id.tv_detail_wl_desc_group);
            tvWlImgTitle = (TextView) head.findViewById(R.id.tv_wl_cost_img);
            tvWlImg = (ImageView) head.findViewById(R.id.tv_wl_cost_img_url);
            tvWlHeader = (TextView) head.findViewById(R.id.tv_detail_wl_cost_acticity_repair_detail_header);
            TextPaint paint_tvWlHeader = tvWlHeader.getPaint();
            paint_tvWlHeader.setFakeBoldText(true);

            // Opens the material picture with index 3, using the path tagged during header
            // binding.
            tvWlImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 3);
                    }
                }
            });
            tvUserImg = (ImageView) head.findViewById(R.id.tv_user_img);
            // Opens the header image with index 4. A hidden or untagged view never reaches the
            // listener.
            tvUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    if (!TextUtils.isEmpty(paths)) {
                        lookCommentPicListener.onLookPic(paths, 4);
                    }
                }
            });

            customerContainer = head.findViewById(R.id.container_customer_info_acticity_repair_detail);
            tvCustomerName = (TextView) head.findViewById(R.id.tv_customer_name_acticity_repair_detail);
            tvCustomerPhone = (TextView) head.findViewById(R.id.tv_customer_phone_acticity_repair_detail);
            tvCustomerPhoneImg = (ImageView) head.findViewById(R.id.tv_customer_phone_acticity_repair_detail_img);

            commentContainer = head.findViewById(R.id.container_comment_acticity_repair_detail);
            tvSubmitComment = (TextView) head.findViewById(R.id.tv_submit_comment_acticity_repair_detail);
            btnPay = (Button) head.findViewById(R.id.btn_pay_acticity_repair_detail);
            tvPrice = (TextView) head.findViewById(R.id.tv_price_repair_detail);
            tvPropertyCompany = (TextView) head.findViewById(R.id.PropertyCompany);
            TextPaint paint_tvPropertyCompany = tvPropertyCompany.getPaint();
            paint_tvPropertyCompany.setFakeBoldText(true);

            tvProcessingProgress = (TextView) head.findViewById(R.id.ProcessingProgress);
            TextPaint paint_tvProcessingProgress = tvProcessingProgress.getPaint();
            paint_tvProcessingProgress.setFakeBoldText(true);
            // Both phone handlers read the model when clicked, so they dial from whichever model
            // is current at that moment. A null model means no call.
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

            // As in the step holder, the comment and pay listeners are captured here. They must be
            // set before the header row is first created.
            tvSubmitComment.setOnClickListener(commentOrConfirmListener);
            btnPay.setOnClickListener(payListener);
        }
    }

    /**
     * Holder for a supplier footer layout. Its click handler reads an AppraisalInfo from the plain
     * view tag, as the timeline step's supplier line does.
     */
    class RepairDetailFootViewHolder extends BaseRecycleViewHolder {
        public TextView tvSupplier;

        public RepairDetailFootViewHolder(View footView) {
            super(footView);
            tvSupplier = (TextView) footView.findViewById(R.id.tv_company_supplier);
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetSubscribeDetails.AppraisalInfo info = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (info != null && TextUtils.isEmpty(info.getContactVal())) {
                        Utils.callUp(mContext, info);
                    }
                }
            });
        }
    }


    /**
     * Defaults to true, so the header writes the expected service time and weekday unless a caller
     * turns this off.
     */
    private boolean mIsHaveExpectTime = true;

    public void setIsHaveExpectTime(boolean haveExpectTime) {
        // Does not notify: the new value shows only when the header is next bound, for example
        // after setSubscribeDetailsInfo.
        mIsHaveExpectTime = haveExpectTime;
    }

}
