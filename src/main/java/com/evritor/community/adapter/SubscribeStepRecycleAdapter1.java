/*
 * Drives a RecyclerView that shows an order header followed by the order's progress steps. Every
 * row comes from appraisalInfoList, and getItemViewType reads each item's getDateType: 2 builds
 * the header holder, 0 builds a step holder, and any other value makes onCreateViewHolder throw.
 * The header and the step rows both take status, prices and cancel flags from the shared
 * subscribeDetailsInfo, and setSubscribeDetailsInfo refreshes only position 0. Click listeners are
 * copied into buttons when each holder is constructed, so the listener setters have to run before
 * the list first creates its rows.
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

/**
 * 用流程的adapter
 */
public class SubscribeStepRecycleAdapter1 extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows in display order. Index 0 is expected to be the header item (type 2) and later indexes
     * the steps, because binding treats position 1 as the first step and header refreshes target
     * position 0. Never null after construction.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;

    /**
     * Order-wide data read by both header and step binding. While it is null, the header is left
     * as it was and step rows hide their button container.
     */
    private RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo;
    /**
     * These three listeners are read only inside holder constructors, so a setter called after a
     * holder exists does not reach that holder's buttons.
     */
    private View.OnClickListener payListener;
    private View.OnClickListener cancelOrderListener;
    private View.OnClickListener confirmListener;
    @Deprecated
    private String orderNumber;
    /**
     * Receives thumbnail taps as the full image string plus the tapped index 0, 1 or 2. It must be
     * set before any thumbnail is tapped, because the click handlers call it directly.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;

    /**
     * These fields point at views of the most recently constructed header holder. That holder's
     * constructor fills them, and the gone* methods use them.
     */
    private LinearLayout opreateLayout;
    private Button btnPay;
    private Button btnComment;

    public SubscribeStepRecycleAdapter1(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Going through the setter makes the list start empty instead of null, so getItemCount
        // returns 0 before any data arrives.
        this.setAppraisalInfoList(null);
    }

    public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList) {
        // A null argument becomes a new empty list. A non-null list is stored by reference, so
        // later changes the caller makes to it show up after the next notify.
        this.appraisalInfoList = appraisalInfoList == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : appraisalInfoList;

        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }

    public void setSubscribeDetailsInfo(RetSubscribeDetails.SubscribeDetailsInfo subscribeDetailsInfo) {
        this.subscribeDetailsInfo = subscribeDetailsInfo;
        // Only the header row is rebound here. Step rows also read this object for their buttons,
        // but they pick up the change only when they are rebound for some other reason.
        notifyItemChanged(0);
    }

    public void setPayListener(View.OnClickListener listener) {
        payListener = listener;
    }

    public void setCancelOrderListener(View.OnClickListener listener) {
        cancelOrderListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Deprecated
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Each gone* method does nothing until a header holder has been created. After that it hides
     * the stored view and asks the adapter to rebind position 0.
     */
    public void goneBtnComment() {
        if (btnComment != null) {
            ViewUtil.gone(btnComment);
            notifyItemChanged(0);
        }
    }

    public void goneOpreateLayout() {
        if (opreateLayout != null) {
            ViewUtil.gone(opreateLayout);
            notifyItemChanged(0);
        }
    }

    public void goneBtnPay() {
        if (btnPay != null) {
            ViewUtil.gone(btnPay);
            notifyItemChanged(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // 2 为头部，0 为流程步骤
        if (2 == viewType) {
            // Both layouts are inflated with a null parent, which drops the layout's own root
            // params. Full-width, wrap-content params are therefore set explicitly afterwards.
            view = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_head, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new SubscribeStepDetailHeadViewHolder(view);
        } else if (0 == viewType) {
            view = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_step_new, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new SubscribeStepDetailViewHolder(view);
        } else {
            // Any dateType other than 2 or 0 ends up here; for example, an item reporting 1 stops
            // the list with this exception.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are filled only from subscribeDetailsInfo. Step rows combine
        // subscribeDetailsInfo with their own list item.
        if (holder instanceof SubscribeStepDetailHeadViewHolder) {
            SubscribeStepDetailHeadViewHolder headViewHolder = (SubscribeStepDetailHeadViewHolder) holder;

            if (subscribeDetailsInfo != null) {
                // tv_paid starts hidden and is shown again below for every status except "2".
                headViewHolder.tv_paid.setVisibility(View.GONE);
                headViewHolder.tv_name.setText(subscribeDetailsInfo.getSubject());
                headViewHolder.tv_desc.setText(subscribeDetailsInfo.getDesc());
                // The order-code line is hidden when the code is empty. Otherwise it shows the
                // order_subsribr_detail string with the code appended.
                if (TextUtils.isEmpty(subscribeDetailsInfo.getSubscribeCode())) {
                    ViewUtil.gone(headViewHolder.tv_order);
                } else {
                    ViewUtil.visiable(headViewHolder.tv_order);
                    headViewHolder.tv_order.setText(mContext.getString(R.string.order_subsribr_detail) + subscribeDetailsInfo.getSubscribeCode());
                }

                // This status code drives every rule below. The header compares it with "2", "3",
                // "5" and "6", and the cancel rules compare it with "0", "1" and "2".
                final String status = subscribeDetailsInfo.getProStatus();

                // The unpaid amount is preferred. When notPay is "" or "0" the paid price is shown
                // instead, and the price row disappears if that is "" as well. Example: notPay "0"
                // with payPrice "12" shows payPrice formatted to 2 decimals, while notPay "8"
                // shows notPay whatever payPrice holds.
                if (subscribeDetailsInfo.getNotPay().equals("") || subscribeDetailsInfo.getNotPay().equals("0")) {
                    if (subscribeDetailsInfo.getPayPrice().equals("")) {
                        headViewHolder.rtly_price.setVisibility(View.GONE);
                    } else {
                        headViewHolder.rtly_price.setVisibility(View.VISIBLE);
                        headViewHolder.tv_price.setText(Utils.formatPrice(subscribeDetailsInfo.getPayPrice(), 2));
                    }
                } else {
                    headViewHolder.rtly_price.setVisibility(View.VISIBLE);
                    headViewHolder.tv_price.setText(Utils.formatPrice(subscribeDetailsInfo.getNotPay(), 2));
                }

                if (!status.equals("2")) {
                    headViewHolder.tv_paid.setVisibility(View.VISIBLE);
                }

                // Every status other than "2" shows the paid label, and only status "5" switches
                // its text to the cancelled wording.
                if (status.equals("5")) {
                    headViewHolder.tv_paid.setText("已取消");
                } else {
                    headViewHolder.tv_paid.setText("已支付");
                }

                // Status "2" is the only status that shows the pay button, and it also hides the
                // operate layout.
                if (status.equals("2")) {
                    headViewHolder.lly_operate.setVisibility(View.GONE);
                    headViewHolder.btn_pay.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.btn_pay.setVisibility(View.GONE);
                }

                // Statuses "3" and "6" set the confirm button's text; for "6" the text depends on
                // whether the business name is 吃货. Any other status keeps the text from the
                // previous bind.
                if (status.equals("3")) {
                    headViewHolder.btn_confirm.setVisibility(View.GONE);
                    headViewHolder.btn_confirm.setText("亲,给个评价吧");
                } else if (status.equals("6")) {
                    headViewHolder.btn_confirm.setVisibility(View.GONE);
                    if (subscribeDetailsInfo.getBusinessName().equals("吃货")) {
                        headViewHolder.btn_confirm.setText("确认收货");
                    } else {
                        headViewHolder.btn_confirm.setText("确  认");
                    }
                }

                // The tag hands the order object to confirmListener, which can read it from the
                // clicked view.
                headViewHolder.btn_confirm.setTag(subscribeDetailsInfo);
                // Cancel and the spacer start hidden so a recycled header never keeps them from an
                // earlier bind. The rules below can only turn them back on.
                headViewHolder.btn_cancel.setVisibility(View.GONE);
                headViewHolder.holderView.setVisibility(View.GONE);
                /**
                 * 撤单：消耗状态为未支付，预约状态为已预约，单据的cancelStatus=0
                 */
                if (subscribeDetailsInfo.getDisplayPrice().equals("1") ||
                        TextUtils.isEmpty(subscribeDetailsInfo.getNotPay()) && TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                    // In both branches, an order with a paid price but no unpaid amount stops
                    // binding here, leaving cancel and the spacer hidden as set above. Otherwise
                    // cancel appears for status "2", or for "0" and "1" when cancelStatus is "0".
                    if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay()) && !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                        return;
                    } else {
                        if (status.equals("2")) {
                            headViewHolder.lly_operate.setVisibility(View.GONE);
                            headViewHolder.btn_cancel.setVisibility(View.VISIBLE);
                        } else if (status.equals("0") || status.equals("1") || status.equals("2")) {
                            if (subscribeDetailsInfo.getCancelStatus().equals("0")) {
                                headViewHolder.lly_operate.setVisibility(View.GONE);
                                headViewHolder.btn_cancel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(subscribeDetailsInfo.getNotPay()) && !TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                        return;
                    } else {
                        // Because && binds tighter than ||, this reads: status "2", or (status
                        // "0", "1" or "2" and cancelStatus "0"). So status "2" qualifies whatever
                        // cancelStatus holds. Example: status "1" with cancelStatus "1" leaves
                        // cancel hidden, while status "2" with cancelStatus "1" shows it unless
                        // the business is 报修.
                        if (status.equals("2") || (status.equals("0") || status.equals("1") || status.equals("2"))
                                && subscribeDetailsInfo.getCancelStatus().equals("0")) {
                            // 报修单据不显示取消按钮
                            if (subscribeDetailsInfo.getBusinessName().equals("报修")) {
                                headViewHolder.btn_cancel.setVisibility(View.GONE);
                            } else {
                                headViewHolder.btn_cancel.setVisibility(View.VISIBLE);
                            }
                            headViewHolder.lly_operate.setVisibility(View.GONE);
                        }
                    }

                }

                // The spacer appears only when cancel and pay are both visible. Example: status
                // "2", notPay "30" and displayPrice other than "1", for a business other than 报修,
                // shows both buttons and therefore the spacer.
                if(headViewHolder.btn_cancel.getVisibility()==View.VISIBLE&&headViewHolder.btn_pay.getVisibility()==View.VISIBLE){
                    headViewHolder.holderView.setVisibility(View.VISIBLE);
                }else{
                    headViewHolder.holderView.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof SubscribeStepDetailViewHolder) {
            SubscribeStepDetailViewHolder stepDetailViewHolder = (SubscribeStepDetailViewHolder) holder;

            /**
             * 按订单状态决定步骤下方按钮的显示
             */
            if (subscribeDetailsInfo != null) {
                final String status = subscribeDetailsInfo.getProStatus();
                // Each status branch sets every button of the container explicitly, because
                // holders are recycled and would otherwise keep buttons from another row or
                // status. Buttons appear only on position 1, and for status "2" also on position
                // 2.
                if (status.equals("1")) {
                    if (position == 1) {
                        ViewUtil.visiable(stepDetailViewHolder.btnContainer);
                        ViewUtil.gone(stepDetailViewHolder.btnPay); //支付
                        ViewUtil.visiable(stepDetailViewHolder.btnCancel);
                        ViewUtil.gone(stepDetailViewHolder.btnConfirm);
                        ViewUtil.gone(stepDetailViewHolder.btnComment);
                        //消耗状态“未支付”
                        if (!TextUtils.isEmpty(subscribeDetailsInfo.getNotPay()) || TextUtils.isEmpty(subscribeDetailsInfo.getPayPrice())) {
                            // An order counts as unpaid when it has an unpaid amount or no paid
                            // price; for example, notPay "" with payPrice "20" counts as paid and
                            // hides cancel. For an unpaid 报修 order or appraisalType "cmplain", the
                            // short label is used and cancel hides once cancelStatus is "1". Every
                            // other unpaid order keeps cancel visible with the longer label.
                            if (subscribeDetailsInfo.getBusinessName().equals("报修") || subscribeDetailsInfo.getAppraisalType().equals("cmplain")) {
                                if (subscribeDetailsInfo.getCancelStatus().equals("1")) {
                                    ViewUtil.gone(stepDetailViewHolder.btnCancel);
                                } else {
                                    ViewUtil.visiable(stepDetailViewHolder.btnCancel);
                                }
                                stepDetailViewHolder.btnCancel.setText("取 消");
                            } else {
                                stepDetailViewHolder.btnCancel.setText("取消订单");
                            }
                        } else {//消耗状态“已支付”
                            ViewUtil.gone(stepDetailViewHolder.btnCancel);
                        }
                    } else {
                        ViewUtil.gone(stepDetailViewHolder.btnContainer);
                    }
                } else if (status.equals("2")) {
                    // With status "2", the first step carries the pay button. The second step
                    // carries cancel, which is hidden only for a 报修 order whose cancelStatus is
                    // "1".
                    if (position == 1) {
                        ViewUtil.visiable(stepDetailViewHolder.btnContainer);
                        ViewUtil.visiable(stepDetailViewHolder.btnPay);//支付
                        ViewUtil.gone(stepDetailViewHolder.btnCancel);//取消
                        ViewUtil.gone(stepDetailViewHolder.btnConfirm);
                        ViewUtil.gone(stepDetailViewHolder.btnComment);
                    } else if (position == 2) {
                        ViewUtil.visiable(stepDetailViewHolder.btnContainer);
                        ViewUtil.gone(stepDetailViewHolder.btnPay);

                        if (subscribeDetailsInfo.getBusinessName().equals("报修") && subscribeDetailsInfo.getCancelStatus().equals("1")) {
                            ViewUtil.gone(stepDetailViewHolder.btnCancel);
                        } else {
                            ViewUtil.visiable(stepDetailViewHolder.btnCancel);
                        }

                        ViewUtil.gone(stepDetailViewHolder.btnConfirm);
                        ViewUtil.gone(stepDetailViewHolder.btnComment);
                    } else {
                        ViewUtil.gone(stepDetailViewHolder.btnContainer);
                    }
                } else if (status.equals("3")) {
                    // Status "3" shows only the comment button, and only on the first step.
                    // Statuses "4" and "5", and any status not listed, show no buttons on any row.
                    if (position == 1) {
                        ViewUtil.visiable(stepDetailViewHolder.btnContainer);
                        ViewUtil.gone(stepDetailViewHolder.btnPay);
                        ViewUtil.gone(stepDetailViewHolder.btnCancel);
                        ViewUtil.gone(stepDetailViewHolder.btnConfirm);
                        ViewUtil.visiable(stepDetailViewHolder.btnComment);
                    } else {
                        ViewUtil.gone(stepDetailViewHolder.btnContainer);
                    }
                } else if (status.equals("4")) {
                    ViewUtil.gone(stepDetailViewHolder.btnContainer);
                } else if (status.equals("5")) {
                    ViewUtil.gone(stepDetailViewHolder.btnContainer);
                } else if (status.equals("6")) {
                    // Status "6" puts the confirm button on the first step, labelled by the same
                    // 吃货 rule the header uses.
                    if (position == 1) {
                        ViewUtil.visiable(stepDetailViewHolder.btnContainer);
                        ViewUtil.gone(stepDetailViewHolder.btnPay);
                        ViewUtil.gone(stepDetailViewHolder.btnCancel);
                        ViewUtil.visiable(stepDetailViewHolder.btnConfirm);
                        ViewUtil.gone(stepDetailViewHolder.btnComment);
                        if (subscribeDetailsInfo.getBusinessName().equals("吃货")) {
                            stepDetailViewHolder.btnConfirm.setText("确认收货");
                        } else {
                            stepDetailViewHolder.btnConfirm.setText("确  认");
                        }
                    } else {
                        ViewUtil.gone(stepDetailViewHolder.btnContainer);
                    }
                } else {
                    ViewUtil.gone(stepDetailViewHolder.btnContainer);
                }
            } else {
                // Without order data there is nothing to decide the buttons from, so the whole
                // container is hidden.
                ViewUtil.gone(stepDetailViewHolder.btnContainer);
            }

            /**
             * 凸起的点，第一个步骤单独显示
             */
            if (position == 1) {
                // The first step (position 1) shows the distinct dot, and every later step shows
                // the normal dot.
                ViewUtil.visiable(stepDetailViewHolder.pointFirst);
                ViewUtil.gone(stepDetailViewHolder.pointNormal);

            } else {
                ViewUtil.gone(stepDetailViewHolder.pointFirst);
                ViewUtil.visiable(stepDetailViewHolder.pointNormal);
            }

            /**
             * 当只有一条数据时，不显示线
             */
            if (getItemCount() == 2) {
                // getItemCount counts the header, so 2 means a header and a single step. That step
                // gets neither connecting line, and INVISIBLE keeps their space in the row.
                stepDetailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                stepDetailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.invisible(stepDetailViewHolder.line_point_normal);

                ViewUtil.gone(stepDetailViewHolder.dividerBottom);
                ViewUtil.visiable(stepDetailViewHolder.placeholderBottom);
            } else {
                // With two or more steps, the first step draws only the lower line. The last draws
                // only the upper line and ends with the placeholder, and the middle steps draw
                // both lines with a divider. Example: 4 items give step positions 1, 2 and 3, so
                // position 3 is the last.
                if (position == 1) {
                    stepDetailViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                    stepDetailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                    ViewUtil.visiable(stepDetailViewHolder.line_point_normal);

                    /**
                     * 当有多条数据时，显示线
                     */
                    if (getItemCount() == 2) {
                        ViewUtil.gone(stepDetailViewHolder.dividerBottom);
                        ViewUtil.visiable(stepDetailViewHolder.placeholderBottom);
                    } else {
                        ViewUtil.visiable(stepDetailViewHolder.dividerBottom);
                        ViewUtil.gone(stepDetailViewHolder.placeholderBottom);
                    }

                } else if (position == getItemCount() - 1) {
                    stepDetailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                    stepDetailViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                    ViewUtil.invisible(stepDetailViewHolder.line_point_normal);

                    ViewUtil.gone(stepDetailViewHolder.dividerBottom);
                    ViewUtil.visiable(stepDetailViewHolder.placeholderBottom);
                } else {
                    stepDetailViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                    stepDetailViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                    ViewUtil.visiable(stepDetailViewHolder.line_point_normal);

                    ViewUtil.visiable(stepDetailViewHolder.dividerBottom);
                    ViewUtil.gone(stepDetailViewHolder.placeholderBottom);
                }
            }

            /**
             * 订单进度详情信息
             */
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            // The item at the row's own position supplies step number, name, time, contact, phone,
            // comment, rating and images.
            if (info != null) {


                stepDetailViewHolder.tv_step.setText(info.getWoStep());
                stepDetailViewHolder.tv_name.setText(info.getStepName());
                stepDetailViewHolder.tv_time.setText(info.getCreateTime());

                // The contact and phone rows collapse when their field is empty, so a step without
                // a person takes no space.
                if (!TextUtils.isEmpty(info.getIndividualName())) {
                    stepDetailViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    stepDetailViewHolder.tv_contact.setText(info.getIndividualName());
                } else {
                    stepDetailViewHolder.lly_contact.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.getContactVal())) {

                    stepDetailViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    stepDetailViewHolder.tv_phone.setText(info.getContactVal());
                    // A new listener is attached on every bind, so a tap always passes this row's
                    // own info to Utils.callUp, even after recycling.
                    stepDetailViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });

                } else {
                    stepDetailViewHolder.lly_phone.setVisibility(View.GONE);
                }

                // The comment, rating and image blocks follow the same rule: an empty field hides
                // the block.
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(stepDetailViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(stepDetailViewHolder.tvComment);
                    stepDetailViewHolder.tvComment.setText(info.getAppraisalComment());
                }

                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(stepDetailViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(stepDetailViewHolder.mRatingBar);
                    // appraisalVal must parse as a float; for example, "4.5" sets a rating of 4.5.
                    // Non-numeric text throws NumberFormatException here.
                    stepDetailViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(stepDetailViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(stepDetailViewHolder.container_appraisalImg);
                    // splitImage turns the stored string into paths, and at most three are shown.
                    // Five paths show the first three, and two paths show two thumbnails and hide
                    // the third view.
                    String[] images = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = images.length;
                    if (length >= 3) {
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg1);
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg2);
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, images[0], stepDetailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, images[1], stepDetailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, images[2], stepDetailViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (length == 2) {
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg1);
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg2);
                        ViewUtil.gone(stepDetailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, images[0], stepDetailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, images[1], stepDetailViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(stepDetailViewHolder.appraisalImg1);
                        ViewUtil.gone(stepDetailViewHolder.appraisalImg2);
                        ViewUtil.gone(stepDetailViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, images[0], stepDetailViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    // Each thumbnail is tagged with the whole unsplit string rather than its own
                    // path. The click handler can then pass all images plus its fixed index to
                    // lookCommentPicListener.
                    stepDetailViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    stepDetailViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    stepDetailViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }
            }

            // The supplier line is filled only when both vendor and contact phone are present. Its
            // tag carries a small AppraisalInfo so the supplier click handler can reuse
            // Utils.callUp.
            if (subscribeDetailsInfo != null && (!TextUtils.isEmpty(subscribeDetailsInfo.getVendor())) && (!TextUtils.isEmpty(subscribeDetailsInfo.getContactTel()))) {
                stepDetailViewHolder.tvSupplier.setText(subscribeDetailsInfo.getVendor() + " " + subscribeDetailsInfo.getContactTel());
                RetSubscribeDetails.AppraisalInfo appraisalInfo = new RetSubscribeDetails.AppraisalInfo();
                appraisalInfo.setContactVal(subscribeDetailsInfo.getContactTel());
                appraisalInfo.setIndividualName(subscribeDetailsInfo.getVendor());
                stepDetailViewHolder.tvSupplier.setTag(appraisalInfo);
            }
            // Only the last row shows the supplier line.
            if (position == getItemCount() - 1) {
                ViewUtil.visiable(stepDetailViewHolder.tvSupplier);
            } else {
                ViewUtil.gone(stepDetailViewHolder.tvSupplier);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header item, so a header and three steps give 4.
        return appraisalInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The list items decide their own row type. The header item must report 2 and steps 0 to
        // match onCreateViewHolder.
        return appraisalInfoList.get(position).getDateType();
    }


    /**
     * Holds every view of one step row. Its constructor wires all click handlers once, so binding
     * only changes visibility, text and tags.
     */
    class SubscribeStepDetailViewHolder extends BaseRecycleViewHolder {
        public TextView tv_step;
        public TextView tv_name;
        public TextView tv_time;
        public View tv_line_up;
        public View tv_line_down;
        public View line_point_normal;
        public View pointFirst;
        public View pointNormal;
        public LinearLayout lly_contact;
        public TextView tv_contact;
        public LinearLayout lly_phone;
        public TextView tv_phone;
        public TextView tvComment;
        public RatingBar mRatingBar;

        public LinearLayout container_appraisalImg;
        public ImageView appraisalImg1;
        public ImageView appraisalImg2;
        public ImageView appraisalImg3;

        public View dividerBottom;
        public View placeholderBottom;

        public View btnContainer;
        public Button btnPay;
        public Button btnCancel;
        public Button btnConfirm;
        public Button btnComment;
        public TextView tvSupplier;

        public SubscribeStepDetailViewHolder(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            tv_line_up = itemView.findViewById(R.id.tv_cutline_up);
            tv_line_down = itemView.findViewById(R.id.tv_cutline_down);
            line_point_normal = itemView.findViewById(R.id.tv_cutline_down_point_normal);
            pointFirst = itemView.findViewById(R.id.tv_point_first);
            pointNormal = itemView.findViewById(R.id.tv_point_normal);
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
            placeholderBottom = itemView.findViewById(R.id.place_holder_bottom_item_subscribe_list);

            btnContainer = itemView.findViewById(R.id.ll_btn_container);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay);
            btnCancel = (Button) itemView.findViewById(R.id.btn_cancel_order);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            btnComment = (Button) itemView.findViewById(R.id.btn_comment);
            // Listeners are read from the adapter at construction time, so setting them later
            // leaves these buttons with the earlier value. The comment button shares
            // confirmListener with the confirm button.
            btnPay.setOnClickListener(payListener);
            btnCancel.setOnClickListener(cancelOrderListener);
            btnConfirm.setOnClickListener(confirmListener);
            btnComment.setOnClickListener(confirmListener);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);
            // Reads the AppraisalInfo tagged during binding and calls Utils.callUp only when it
            // holds a non-empty contact value. An untagged view does nothing.
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetSubscribeDetails.AppraisalInfo appraisalInfo = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (appraisalInfo != null && (!TextUtils.isEmpty(appraisalInfo.getContactVal()))) {
                        Utils.callUp(mContext, appraisalInfo);
                    }
                }
            });


            // Each thumbnail reports its own fixed index, 0 to 2, together with the full image
            // string from its tag. An empty tag means the tap does nothing.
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
     * 填充 头部信息
     */
    class SubscribeStepDetailHeadViewHolder extends BaseRecycleViewHolder {

        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_order;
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

            tv_name = (TextView) itemView.findViewById(R.id.tv_product_name_subscribe_head);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc_subscribe_head);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order_subscribe_head);
            rtly_price = (RelativeLayout) itemView.findViewById(R.id.id_price_subscribe_head);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price_value_subcribe_head);
            tv_paid = (TextView) itemView.findViewById(R.id.tv_pay_state_subscribe_head);
            lly_operate = (LinearLayout) itemView.findViewById(R.id.layout_operate_subscribe_head);
            btn_pay = (Button) itemView.findViewById(R.id.btn_pay_subscribe_head);
            btn_cancel = (Button) itemView.findViewById(R.id.btn_cancel_subscribe_head);
            btn_confirm = (Button) itemView.findViewById(R.id.btn_confirm_subscribe_head);
            holderView=itemView.findViewById(R.id.place_holde);

            // Publishes the confirm button, operate layout and pay button to the adapter fields
            // used by goneBtnComment, goneOpreateLayout and goneBtnPay. Each new header holder
            // replaces the previous references.
            btnComment = btn_confirm;
            opreateLayout = lly_operate;
            btnPay = btn_pay;

            // As in the step holder, the listeners are copied as they stand at construction.
            btn_pay.setOnClickListener(payListener);
            btn_cancel.setOnClickListener(cancelOrderListener);
            btn_confirm.setOnClickListener(confirmListener);
        }
    }

    /**
     * Wired like the step row's supplier line: a tap on tv_company_supplier passes the tagged
     * AppraisalInfo to Utils.callUp when its contact value is non-empty.
     */
    class SubscribeStepDetailFootViewHolder extends BaseRecycleViewHolder {
        public TextView tvSupplier;

        public SubscribeStepDetailFootViewHolder(View itemView) {
            super(itemView);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetSubscribeDetails.AppraisalInfo appraisalInfo = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (appraisalInfo != null && (!TextUtils.isEmpty(appraisalInfo.getContactVal()))) {
                        Utils.callUp(mContext, appraisalInfo);
                    }
                }
            });
        }
    }
}
