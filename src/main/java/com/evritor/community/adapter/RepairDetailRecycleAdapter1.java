/*
 * Binds a repair order's detail screen to a RecyclerView: one header row with the order's fields,
 * then a timeline of step rows, one for each AppraisalInfo in the list. Each item's getDateType
 * picks the row layout, 2 for the header and 0 for a step. A separate RepairSubscribeDetailModle
 * fills the header and, in step rows, the action buttons and the supplier line. Step rows draw
 * their connector lines, dot and divider from their position and the item count, treating position
 * 1 as the first step and the last position as the end. The pay, comment/confirm and
 * header-picture listeners are read from fields when a holder is built, so their setters must run
 * before the RecyclerView creates holders.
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

public class RepairDetailRecycleAdapter1 extends RecyclerView.Adapter {
    /**
     * Never null once the constructor has run, because setAppraisalInfoList swaps null for an
     * empty list; getItemCount and getItemViewType rely on this. It also holds the header's slot,
     * since row types come from each element.
     */
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfoList;// 评论和进度内容
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared by the header row and every step row. It may be null until setSubscribeDetailsInfo is
     * called, and each bind branch checks for that.
     */
    private RepairSubscribeDetailModle repairSubscribeDetailModle;
    /**
     * Attached to tvSubmitComment in the header and to btnConfirm and btnComment in step rows.
     * Holders copy the value when they are constructed, so a later change does not reach holders
     * that already exist.
     */
    private View.OnClickListener commentOrConfirmListener;// 评价和确认点击事件
    /**
     * Read when a picture is clicked, not when the holder is built. It must be non-null before any
     * picture carrying a tag can be tapped.
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;// 查看评价图片监听
    /**
     * Attached to the header's btnPay and each step row's btnPay at holder construction. Later
     * replacement does not reach holders that already exist.
     */
    private View.OnClickListener payListener;
    /**
     * Attached only to the header's ivRepairDetail, when the header holder is constructed.
     */
    private View.OnClickListener lookDetailPicListener;

    /**
     * Starts with an empty list, so getItemCount returns 0 and no row is created until a list is
     * supplied.
     */
    public RepairDetailRecycleAdapter1(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        setAppraisalInfoList(null);
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row. Later changes the caller
     * makes to that list need another notify before they show. A null argument becomes an empty
     * list, which clears the screen.
     */
    public void setAppraisalInfoList(List<RetSubscribeDetails.AppraisalInfo> list) {
        this.appraisalInfoList = list == null ? new ArrayList<RetSubscribeDetails.AppraisalInfo>() : list;
        notifyDataSetChanged();
    }

    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }

    /**
     * Only position 0 is rebound here. Step rows also read this model for their buttons and
     * supplier text, but they only refresh on a full notify such as setAppraisalInfoList.
     */
    public void setSubscribeDetailsInfo(RepairSubscribeDetailModle subscribeDetailsInfo) {
        this.repairSubscribeDetailModle = subscribeDetailsInfo;
        notifyItemChanged(0);
    }

    /**
     * Call this before the first layout pass. Holders built earlier keep the value they captured.
     */
    public void setPayListener(View.OnClickListener payListener) {
        this.payListener = payListener;
    }

    public void setLookDetailPicListener(View.OnClickListener lookDetailPicListener) {
        this.lookDetailPicListener = lookDetailPicListener;
    }

    /**
     * The same listener serves the header's comment text and the confirm and comment buttons in
     * step rows. The handler has to tell them apart by the view it receives.
     */
    public void setCommentOrConfirmListener(View.OnClickListener commentOrConfirmListener) {
        this.commentOrConfirmListener = commentOrConfirmListener;
    }

    /**
     * Chooses a layout from the value getItemViewType returned: 2 builds the header and 0 builds a
     * step row. The older step holder class is not built here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (2 == viewType) {
            // Inflating with a null parent drops the root layout params from the XML. The next
            // line sets match-parent width and wrap-content height explicitly, so the row fills
            // the list's width.
            View view = mLayoutInflater.inflate(R.layout.layout_head_repair_detail, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailHeadViewHolder(view);
        } else if (0 == viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe_step_new, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RepairDetailItemViewHolder1(view);
        } else {
            // Any other getDateType value, for example 1, stops the app here with a
            // RuntimeException instead of showing a blank row.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepairDetailHeadViewHolder) {
            RepairDetailHeadViewHolder viewHolder = (RepairDetailHeadViewHolder) holder;
            // With no model yet, the header keeps whatever it showed before.
            // setSubscribeDetailsInfo later triggers a rebind of position 0.
            if (repairSubscribeDetailModle != null) {
                // The order number is the localized prefix string joined directly to the sub id,
                // with no separator added.
                viewHolder.tvIncidentId.setText(Utils.getString(R.string.order_num) + repairSubscribeDetailModle.getSubId());
                viewHolder.tvShortDescription.setText(repairSubscribeDetailModle.getSubject());
                viewHolder.tvLocation.setText(repairSubscribeDetailModle.getAddr());
                viewHolder.tvDetailDescription.setText(repairSubscribeDetailModle.getDescription());
                // Builds the expected-service text as the formatted time, one space, then the
                // weekday text from the model.
                viewHolder.tvExpectDate.setText(Utils.formatTime(repairSubscribeDetailModle.getExpectedServiceTime())
                        + " " + repairSubscribeDetailModle.getWeekDay());
                // The whole customer block collapses when the customer name is empty or null.
                // Otherwise it is shown and filled.
                if (TextUtils.isEmpty(repairSubscribeDetailModle.getCusName())) {
                    ViewUtil.gone(viewHolder.customerContainer);
                } else {
                    ViewUtil.visiable(viewHolder.customerContainer);
                    viewHolder.tvCustomerName.setText(Utils.getString(R.string.service_commercial)
                            + repairSubscribeDetailModle.getVendor());
                    // The phone line hides on its own when there is no contact number, while the
                    // rest of the customer block stays visible.
                    if (TextUtils.isEmpty(repairSubscribeDetailModle.getContactTel())) {
                        ViewUtil.gone(viewHolder.tvCustomerPhone);
                    } else {
                        viewHolder.tvCustomerPhone.setText(Utils.getString(R.string.service_phone_num)
                                + repairSubscribeDetailModle.getContactTel());
                        ViewUtil.visiable(viewHolder.tvCustomerPhone);
                    }
                }
                if (repairSubscribeDetailModle != null) {
                    GlideUtil.loadPic(mContext, repairSubscribeDetailModle.getImgId(), viewHolder.ivRepairDetail, R.drawable.bg_release_repair4);
                }

                // 提交评论的区域隐藏，标注是否评论已经在进度那区域
                ViewUtil.gone(viewHolder.commentContainer);
                // The header's pay button is also hidden on every bind. Payment is offered through
                // the step rows' btnPay instead.
                ViewUtil.gone(viewHolder.btnPay);
            }
        } else if (holder instanceof RepairDetailItemViewHolder) {
            // Binds the older step layout. It uses the same line and divider rules as the newer
            // holder, but has no buttons, dots or supplier text.
            RepairDetailItemViewHolder itemViewHolder = (RepairDetailItemViewHolder) holder;

            // 上下分割线的区域
            if (getItemCount() == 2) {
                itemViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.visiable(itemViewHolder.dividerBottom);
            } else if (position == 1) {
                itemViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                if (getItemCount() == 2) {
                    ViewUtil.visiable(itemViewHolder.dividerBottom);// 第一条时显示底部分割线
                } else {
                    ViewUtil.gone(itemViewHolder.dividerBottom);
                }
            } else if (position == getItemCount() - 1) {
                itemViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.visiable(itemViewHolder.dividerBottom);// 最后一条时显示底部分割线
            } else {
                itemViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                ViewUtil.gone(itemViewHolder.dividerBottom);
            }

            // Uses the same index as the adapter position, so the list element at index 0 is the
            // header entry and steps start at index 1.
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                itemViewHolder.tv_step.setText(info.getWoStep());
                itemViewHolder.tv_name.setText(info.getStepName());
                itemViewHolder.tv_time.setText(info.getCreateTime());

                // 设置联系人
                if (!info.getIndividualName().equals("")) {
                    itemViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    itemViewHolder.tv_contact.setText(info.getIndividualName());
                } else {
                    itemViewHolder.lly_contact.setVisibility(View.GONE);
                }


                // The phone text dials through Utils.callUp with the whole step info rather than
                // only the number string.
                if (!info.getContactVal().equals("")) {
                    itemViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    itemViewHolder.tv_phone.setText(info.getContactVal());
                    final String phone_number = info.getContactVal();
                    itemViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                } else {
                    itemViewHolder.lly_phone.setVisibility(View.GONE);
                }

                // Each optional field sets both its shown and hidden states. A recycled row
                // therefore never keeps a comment, rating or picture from the step it showed
                // before.
                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(itemViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(itemViewHolder.tvComment);
                    itemViewHolder.tvComment.setText(info.getAppraisalComment());
                }

                // The rating string is parsed with Float.parseFloat. A non-numeric value throws
                // NumberFormatException while the row binds.
                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(itemViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(itemViewHolder.mRatingBar);
                    itemViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(itemViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(itemViewHolder.container_appraisalImg);
                    // The stored picture field is one string that UploadAdapter.splitImage breaks
                    // into paths. At most three thumbnails are used, whatever the count.
                    String[] appraisalImg = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = appraisalImg.length;
                    // Example: five paths show the first three, two paths show two and hide the
                    // third, and one path shows only the first.
                    if (length >= 3) {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.visiable(itemViewHolder.appraisalImg2);
                        ViewUtil.visiable(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], itemViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[2], itemViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (length == 2) {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.visiable(itemViewHolder.appraisalImg2);
                        ViewUtil.gone(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], itemViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.gone(itemViewHolder.appraisalImg2);
                        ViewUtil.gone(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    // Each thumbnail is tagged with the full unsplit string. The click handlers
                    // send that string plus the thumbnail's index (0, 1 or 2) to onLookPic, and
                    // the viewer picks the picture from there.
                    itemViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    itemViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    itemViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }

            }
        } else if (holder instanceof RepairDetailItemViewHolder1) {
            // Binds the current step layout. It first chooses action buttons from the order status
            // and the row position, then sets the dot and connector parts, then fills the step
            // fields and the supplier line.
            RepairDetailItemViewHolder1 itemViewHolder = (RepairDetailItemViewHolder1) holder;

            if (repairSubscribeDetailModle != null) {
                // Appending an empty string turns the status into text, so the checks below
                // compare against "1" to "6" whatever the getter's type. For example, a status of
                // 2 becomes "2".
                String status = repairSubscribeDetailModle.getStatus() + ""; // 订单状态

                // Buttons appear only on the user's own orders, marked by the exact string "1".
                // Any other value falls through to the no-buttons branch.
                boolean selfOrder = repairSubscribeDetailModle.getIsSelfOrder().equals("1"); // 是否为自己维修的订单

                // Below, buttons only ever appear on position 1, except for status "2", which also
                // keeps an empty button row on position 2. Every other position hides the
                // container.
                if (selfOrder) {
                    ViewUtil.visiable(itemViewHolder.btnContainer);
                    // Status "1": every button is hidden first, then the cancel button is either
                    // removed or kept as an invisible spacer, depending on the payment fields.
                    if (status.equals("1")) {
                        if (position == 1) {
                            // 待付款
                            ViewUtil.visiable(itemViewHolder.btnContainer);
                            ViewUtil.gone(itemViewHolder.btnPay);
                            ViewUtil.gone(itemViewHolder.btnCancel);
                            ViewUtil.gone(itemViewHolder.btnConfirm);
                            ViewUtil.gone(itemViewHolder.btnComment);
                            // 已付款时隐藏取消按钮，否则只占位
                            if (TextUtils.isEmpty(repairSubscribeDetailModle.getNotPay()) && !TextUtils.isEmpty(repairSubscribeDetailModle.getPayPrice())) {
                                ViewUtil.gone(itemViewHolder.btnCancel);
                            } else {
                                // Invisible, unlike gone, keeps the button's space in the layout,
                                // so the row keeps its height while showing no working button.
                                ViewUtil.invisible(itemViewHolder.btnCancel);
                                itemViewHolder.btnCancel.setText("取消订单");
                            }
                        } else {
                            ViewUtil.gone(itemViewHolder.btnContainer);
                        }
                    } else if (status.equals("2")) {
                        if (position == 1) {
                            // 付款
                            ViewUtil.visiable(itemViewHolder.btnContainer);
                            ViewUtil.visiable(itemViewHolder.btnPay);
                            ViewUtil.gone(itemViewHolder.btnCancel);
                            ViewUtil.gone(itemViewHolder.btnConfirm);
                            ViewUtil.gone(itemViewHolder.btnComment);
                        } else if (position == 2) {
                            // 待接单，无操作
                            ViewUtil.visiable(itemViewHolder.btnContainer);
                            // Position 2 under status "2" shows the button container with all four
                            // buttons hidden, which leaves an empty button strip.
                            ViewUtil.gone(itemViewHolder.btnPay);
                            ViewUtil.gone(itemViewHolder.btnCancel);
                            ViewUtil.gone(itemViewHolder.btnConfirm);
                            ViewUtil.gone(itemViewHolder.btnComment);
                        } else {
                            ViewUtil.gone(itemViewHolder.btnContainer);
                        }
                    } else if (status.equals("3")) {
                        // Status "3": position 1 shows only the comment button, which calls
                        // commentOrConfirmListener.
                        if (position == 1) {
                            // 评价
                            ViewUtil.visiable(itemViewHolder.btnContainer);
                            ViewUtil.gone(itemViewHolder.btnPay);
                            ViewUtil.gone(itemViewHolder.btnCancel);
                            ViewUtil.gone(itemViewHolder.btnConfirm);
                            ViewUtil.visiable(itemViewHolder.btnComment);
                        } else {
                            ViewUtil.gone(itemViewHolder.btnContainer);
                        }
                    } else if (status.equals("4")) {
                        // 已评价 无操作按钮
                        ViewUtil.gone(itemViewHolder.btnContainer);
                    } else if (status.equals("5")) {
                        // 已取消 无操作按钮
                        ViewUtil.gone(itemViewHolder.btnContainer);
                    } else if (status.equals("6")) {
                        // Status "6": position 1 shows only the confirm button, which also calls
                        // commentOrConfirmListener, with its label set here.
                        if (position == 1) {
                            // 确认
                            ViewUtil.visiable(itemViewHolder.btnContainer);
                            ViewUtil.gone(itemViewHolder.btnPay);
                            ViewUtil.gone(itemViewHolder.btnCancel);
                            ViewUtil.visiable(itemViewHolder.btnConfirm);
                            ViewUtil.gone(itemViewHolder.btnComment);
                            itemViewHolder.btnConfirm.setText("确  认");
                        } else {
                            ViewUtil.gone(itemViewHolder.btnContainer);
                        }
                    } else {
                        // Any status outside "1" to "6" shows no buttons on any row.
                        ViewUtil.gone(itemViewHolder.btnContainer);
                    }

                } else {
                    // 不是自己维修的订单，无操作按钮
                    ViewUtil.gone(itemViewHolder.btnContainer);
                }
            } else {
                // 无订单信息，无操作按钮
                ViewUtil.gone(itemViewHolder.btnContainer);
            }
            // Position 1 gets the distinct first-step dot, and every later step gets the normal
            // one.
            if (position == 1) {
                ViewUtil.visiable(itemViewHolder.pointFirst);
                ViewUtil.gone(itemViewHolder.pointNormal);
            } else {
                ViewUtil.gone(itemViewHolder.pointFirst);
                ViewUtil.visiable(itemViewHolder.pointNormal);
            }

            // 上下分割线的区域
            if (getItemCount() == 2) {
                // With a single step, the step shows no connectors and no dotted line. The bottom
                // placeholder takes the divider's place, so the row keeps its bottom spacing.
                itemViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.invisible(itemViewHolder.line_point_normal);
                ViewUtil.gone(itemViewHolder.dividerBottom);
                ViewUtil.visiable(itemViewHolder.placeholderBottom);
            } else if (position == 1) {
                // The first of several steps shows the lower line, the dotted line and the
                // divider. The inner count check repeats the case already handled above and always
                // takes the else path here.
                itemViewHolder.tv_line_up.setVisibility(View.INVISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                ViewUtil.visiable(itemViewHolder.line_point_normal);
                if (getItemCount() == 2) {
                    ViewUtil.gone(itemViewHolder.dividerBottom);
                    ViewUtil.visiable(itemViewHolder.placeholderBottom);
                } else {
                    ViewUtil.visiable(itemViewHolder.dividerBottom);
                    ViewUtil.gone(itemViewHolder.placeholderBottom);
                }
            } else if (position == getItemCount() - 1) {
                // The last step keeps its upper line, drops the dotted line and swaps the divider
                // for the placeholder, which closes the timeline.
                itemViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.INVISIBLE);
                ViewUtil.invisible(itemViewHolder.line_point_normal);
                ViewUtil.gone(itemViewHolder.dividerBottom);
                ViewUtil.visiable(itemViewHolder.placeholderBottom);
            } else {
                // Middle steps show both lines, the dotted line and the divider, and hide the
                // placeholder.
                itemViewHolder.tv_line_up.setVisibility(View.VISIBLE);
                itemViewHolder.tv_line_down.setVisibility(View.VISIBLE);
                ViewUtil.visiable(itemViewHolder.line_point_normal);
                ViewUtil.visiable(itemViewHolder.dividerBottom);
                ViewUtil.gone(itemViewHolder.placeholderBottom);
            }

            // The step's own fields are filled after the layout parts, and only when the list
            // entry is non-null. A null entry leaves the text from the last bind.
            final RetSubscribeDetails.AppraisalInfo info = appraisalInfoList.get(position);
            if (info != null) {
                itemViewHolder.tv_step.setText(info.getWoStep());
                itemViewHolder.tv_name.setText(info.getStepName());
                itemViewHolder.tv_time.setText(info.getCreateTime());

                // 设置联系人
                if (!TextUtils.isEmpty(info.getIndividualName())) {
                    itemViewHolder.lly_contact.setVisibility(View.VISIBLE);
                    itemViewHolder.tv_contact.setText(info.getIndividualName());
                } else {
                    itemViewHolder.lly_contact.setVisibility(View.GONE);
                }


                // TextUtils.isEmpty treats null and "" alike, so a missing number hides the phone
                // row.
                if (!TextUtils.isEmpty(info.getContactVal())) {
                    itemViewHolder.lly_phone.setVisibility(View.VISIBLE);
                    itemViewHolder.tv_phone.setText(info.getContactVal());
                    final String phone_number = info.getContactVal();
                    itemViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callUp(mContext, info);
                        }
                    });
                } else {
                    itemViewHolder.lly_phone.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(info.getAppraisalComment())) {
                    ViewUtil.gone(itemViewHolder.tvComment);
                } else {
                    ViewUtil.visiable(itemViewHolder.tvComment);
                    itemViewHolder.tvComment.setText(info.getAppraisalComment());
                }

                if (TextUtils.isEmpty(info.getAppraisalVal())) {
                    ViewUtil.gone(itemViewHolder.mRatingBar);
                } else {
                    ViewUtil.visiable(itemViewHolder.mRatingBar);
                    // Parsed as in the older holder, so a non-numeric rating throws
                    // NumberFormatException during bind.
                    itemViewHolder.mRatingBar.setRating(Float.parseFloat(info.getAppraisalVal()));
                }

                if (TextUtils.isEmpty(info.getAppraisalImg())) {
                    ViewUtil.gone(itemViewHolder.container_appraisalImg);
                } else {
                    ViewUtil.visiable(itemViewHolder.container_appraisalImg);
                    // Same rule as the older holder: only the first three split paths are shown,
                    // and each thumbnail carries the full string in its tag.
                    String[] appraisalImg = UploadAdapter.splitImage(info.getAppraisalImg());
                    int length = appraisalImg.length;
                    if (length >= 3) {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.visiable(itemViewHolder.appraisalImg2);
                        ViewUtil.visiable(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], itemViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[2], itemViewHolder.appraisalImg3, R.drawable.pic_smallpicplaceholder);
                    } else if (length == 2) {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.visiable(itemViewHolder.appraisalImg2);
                        ViewUtil.gone(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                        GlideUtil.loadPic(mContext, appraisalImg[1], itemViewHolder.appraisalImg2, R.drawable.pic_smallpicplaceholder);
                    } else {
                        ViewUtil.visiable(itemViewHolder.appraisalImg1);
                        ViewUtil.gone(itemViewHolder.appraisalImg2);
                        ViewUtil.gone(itemViewHolder.appraisalImg3);
                        GlideUtil.loadPic(mContext, appraisalImg[0], itemViewHolder.appraisalImg1, R.drawable.pic_smallpicplaceholder);
                    }
                    itemViewHolder.appraisalImg1.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    itemViewHolder.appraisalImg2.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                    itemViewHolder.appraisalImg3.setTag(R.id.tag_pic_detail, info.getAppraisalImg());
                }

            }

            // Only set when both vendor and contact number are present. The text joins them with
            // one space, for example a vendor name followed by its number.
            if (repairSubscribeDetailModle != null && !TextUtils.isEmpty(repairSubscribeDetailModle.getVendor()) && !TextUtils.isEmpty(repairSubscribeDetailModle.getContactTel())) {
                itemViewHolder.tvSupplier.setText(repairSubscribeDetailModle.getVendor() + " " +
                        repairSubscribeDetailModle.getContactTel());
                // Builds a throwaway AppraisalInfo to carry the vendor and number in the view tag.
                // The supplier click handler can then reuse Utils.callUp's AppraisalInfo form.
                RetSubscribeDetails.AppraisalInfo appraisalInfo = new RetSubscribeDetails.AppraisalInfo();
                appraisalInfo.setContactVal(repairSubscribeDetailModle.getContactTel());
                appraisalInfo.setIndividualName(repairSubscribeDetailModle.getVendor());
                itemViewHolder.tvSupplier.setTag(appraisalInfo);
            }
            // The supplier line shows only on the last row. It is set on every other row too but
            // stays hidden there.
            if (position == getItemCount() - 1) {
                ViewUtil.visiable(itemViewHolder.tvSupplier);
            } else {
                ViewUtil.gone(itemViewHolder.tvSupplier);
            }
        }
    }

    /**
     * Counts every list entry, the header entry included. That is why one header and one step give
     * 2 in the layout checks.
     */
    @Override
    public int getItemCount() {
        return appraisalInfoList.size();
    }

    /**
     * The row type is read straight from each entry's getDateType. onCreateViewHolder accepts only
     * 2 and 0.
     */
    @Override
    public int getItemViewType(int position) {
        return appraisalInfoList.get(position).getDateType();
    }

    /**
     * Looks up the header's views once and wires its click listeners at construction time.
     * onBindViewHolder only sets text, visibility and the picture.
     */
    class RepairDetailHeadViewHolder extends BaseRecycleViewHolder {
        public TextView tvIncidentId;
        public ImageView ivRepairDetail;
        public TextView tvShortDescription;
        public TextView tvLocation;
        public TextView tvDetailDescription;
        public TextView tvExpectDate;
        public View customerContainer;
        public TextView tvCustomerName;
        public TextView tvCustomerPhone;
        public View commentContainer;
        public TextView tvSubmitComment;
        public Button btnPay;

        public RepairDetailHeadViewHolder(View itemView) {
            super(itemView);
            tvIncidentId = (TextView) itemView.findViewById(R.id.tv_incident_id_acticity_repair_detail);
            ivRepairDetail = (ImageView) itemView.findViewById(R.id.iv_activity_repair_detail);
            tvShortDescription = (TextView) itemView.findViewById(R.id.tv_short_description_acticity_repair_detail);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location_acticity_repair_detail);
            tvDetailDescription = (TextView) itemView.findViewById(R.id.tv_detail_description_acticity_repair_detail);
            tvExpectDate = (TextView) itemView.findViewById(R.id.tv_expect_date_acticity_repair_detail);
            customerContainer = itemView.findViewById(R.id.container_customer_info_acticity_repair_detail);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name_acticity_repair_detail);
            tvCustomerPhone = (TextView) itemView.findViewById(R.id.tv_customer_phone_acticity_repair_detail);
            commentContainer = itemView.findViewById(R.id.container_comment_acticity_repair_detail);
            tvSubmitComment = (TextView) itemView.findViewById(R.id.tv_submit_comment_acticity_repair_detail);
            btnPay = (Button) itemView.findViewById(R.id.btn_pay_acticity_repair_detail);
            // The header phone dials getContactTel from the model at the time of the click, the
            // same number that is shown.
            tvCustomerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (repairSubscribeDetailModle != null) {
                        Utils.callUp(mContext, repairSubscribeDetailModle.getContactTel());
                    }
                }
            });
            // These three listeners are taken from the adapter fields now. A null field at this
            // moment leaves the view with no click handler for the holder's lifetime.
            tvSubmitComment.setOnClickListener(commentOrConfirmListener);
            btnPay.setOnClickListener(payListener);
            ivRepairDetail.setOnClickListener(lookDetailPicListener);
        }
    }

    /**
     * Holds the older step layout. Its picture thumbnails open the comment-picture viewer at their
     * own index.
     */
    class RepairDetailItemViewHolder extends BaseRecycleViewHolder {
        public TextView tv_step, tv_name, tv_time;
        public View tv_line_up, tv_line_down;
        public LinearLayout lly_contact;
        public TextView tv_contact;
        public LinearLayout lly_phone;
        public TextView tv_phone;
        public TextView tvComment;
        public RatingBar mRatingBar;// 评分
        public LinearLayout container_appraisalImg;// 评论图片父布局
        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;// 评论图片
        public View dividerBottom;// 底部分割线

        public RepairDetailItemViewHolder(View itemView) {
            super(itemView);
            tv_step = (TextView) itemView.findViewById(R.id.tv_step);
            tv_name = (TextView) itemView.findViewById(R.id.tv_step_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_step_time);
            tv_line_up = itemView.findViewById(R.id.tv_cutline_up);
            tv_line_down = itemView.findViewById(R.id.tv_cutline_down);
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
            // Does nothing when the thumbnail carries no tag string, such as a row that never had
            // pictures. Otherwise it calls lookCommentPicListener with index 0.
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
     * Holds the current step layout, which adds dots, a bottom placeholder, the four action
     * buttons and the supplier line to the older one.
     */
    class RepairDetailItemViewHolder1 extends BaseRecycleViewHolder {
        public TextView tv_step, tv_name, tv_time;
        public View tv_line_up, tv_line_down;
        public View line_point_normal;//普通的点点点
        public View pointFirst, pointNormal;// 头部图标，第一行和普通的
        public LinearLayout lly_contact;
        public TextView tv_contact;
        public LinearLayout lly_phone;
        public TextView tv_phone;
        public TextView tvComment;
        public RatingBar mRatingBar;// 评分
        public LinearLayout container_appraisalImg;// 评论图片父布局
        public ImageView appraisalImg1, appraisalImg2, appraisalImg3;// 评论图片
        public View dividerBottom;// 底部分割线
        public View placeholderBottom;//占位的底部分割线
        // 底部按钮
        public View btnContainer;
        public Button btnPay, btnCancel;
        public Button btnConfirm, btnComment;// 最后操作

        public TextView tvSupplier;

        public RepairDetailItemViewHolder1(View itemView) {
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
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);
            btnContainer = itemView.findViewById(R.id.ll_btn_container);

            btnPay = (Button) itemView.findViewById(R.id.btn_pay);
            btnCancel = (Button) itemView.findViewById(R.id.btn_cancel_order);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            btnComment = (Button) itemView.findViewById(R.id.btn_comment);

            // Pay goes to payListener, while confirm and comment share commentOrConfirmListener.
            // The cancel button gets no listener here.
            btnPay.setOnClickListener(payListener);
            btnConfirm.setOnClickListener(commentOrConfirmListener);
            btnComment.setOnClickListener(commentOrConfirmListener);

            // Reads the synthetic AppraisalInfo set during bind and dials only when it carries a
            // contact number. A row with no tag does nothing.
            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetSubscribeDetails.AppraisalInfo info = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (info != null) {
                        if (!TextUtils.isEmpty(info.getContactVal())) {
                            Utils.callUp(mContext, info);
                        }
                    }
                }
            });

            // Same as the older holder: the index passed to onLookPic matches the thumbnail's
            // slot, 0, 1 or 2.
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
     * Holds only the supplier text from tv_company_supplier and wires a click handler that reads
     * an AppraisalInfo from its tag.
     */
    class RepairDetailFootViewHolder extends BaseRecycleViewHolder {
        public TextView tvSupplier;

        public RepairDetailFootViewHolder(View itemView) {
            super(itemView);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_company_supplier);

            tvSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetSubscribeDetails.AppraisalInfo info = (RetSubscribeDetails.AppraisalInfo) v.getTag();
                    if (info != null) {
                        if (TextUtils.isEmpty(info.getContactVal())) {
                            Utils.callUp(mContext, info);
                        }
                    }
                }
            });
        }
    }
}
