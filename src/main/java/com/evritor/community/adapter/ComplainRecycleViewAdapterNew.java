/*
 * Feeds a RecyclerView of complaint tickets whose rows come in three kinds, picked by each item's
 * getDataType(): 2 builds a header with a New Complaint button and a notice WebView, 1 builds a
 * footer, and 0 builds a ticket row. Ticket rows are filled in onBindViewHolder, which sets the
 * title and background image and then hands off to showLayout, where the incident state string
 * decides which status panel and labels show. Header and footer rows get no per-position binding.
 * Clicks share one listener: the listener given to setOnClickListener is attached when each ticket
 * holder is built, and each row and its confirm view carry their IncidentInfo as a tag so the
 * listener can read the item back.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.RetRepairList.IncidentInfo;
import com.evritor.community.repair.ReleaseRepairOrComplainActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainRecycleViewAdapterNew extends RecyclerView.Adapter {

    private static final String TAG = "RepairRecycleViewAdapter";
    /**
     * Used both as the Glide context and to start activities from the header button and the dial
     * links.
     */
    private Activity rootActivity;
    /**
     * Never null after construction, since setList swaps null for an empty list; header, footer
     * and ticket items all live here, one entry per adapter position.
     */
    private List<IncidentInfo> incidentInfos;
    /**
     * Read only when a RepairListViewHolder is constructed, so holders built before it is set keep
     * the value that was current then, possibly null.
     */
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener stampListener;
    private View.OnClickListener praiseListener;

    /**
     * Starts with an empty list; data arrives later through setList.
     */
    public ComplainRecycleViewAdapterNew(Activity root) {
        this(root, null);
    }

    public ComplainRecycleViewAdapterNew(Activity root, List<IncidentInfo> incidentInfos) {
        rootActivity = root;
        setList(incidentInfos);
    }

    public void setList(List<IncidentInfo> incidentInfos) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear only
        // after another notify call; null becomes an empty list so getItemCount and
        // getItemViewType never meet null.
        this.incidentInfos = incidentInfos == null ? new ArrayList<IncidentInfo>() : incidentInfos;
        notifyDataSetChanged();
    }

    /**
     * Must be called before rows are created, because holders copy the listener into their views
     * at construction, and later calls do not reach existing rows.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setStampListener(View.OnClickListener stampListener) {
        this.stampListener = stampListener;
    }

    public void setPraiseListener(View.OnClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * The viewType here is the item's getDataType() from getItemViewType, so each data item
     * chooses its own row kind; any value other than 0, 1 or 2 throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (2 == viewType) {
            // Inflating with a null parent drops the layout's root params, so full width and
            // wrap-content height are set explicitly on the next line; the same is done for the
            // other two row kinds.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_complain_head, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RepairHeadListViewHolder(view);

        } else if (1 == viewType) {
            // 元素脚部
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);

        } else if (0 == viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_repair, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RepairListViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    /**
     * Only ticket rows are bound; header and footer holders fall through untouched, so their
     * content comes solely from construction.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RepairListViewHolder) {
            IncidentInfo incidentInfo = incidentInfos.get(position);
            RepairListViewHolder repairListViewHolder = (RepairListViewHolder) holder;
            repairListViewHolder.tvTitle.setText(incidentInfo.getSubject());
            // Loads the item's image into the background, with bg_release_repair4 as the
            // placeholder.
            GlideUtil.loadPic(rootActivity, incidentInfo.getImgId(), repairListViewHolder.ivBackgroud, R.drawable.bg_release_repair4);
            showLayout(incidentInfo, repairListViewHolder);
            // These tags let the shared click listener recover the clicked IncidentInfo through
            // getTag, from either the confirm view or the whole row.
            repairListViewHolder.viewConfirm.setTag(incidentInfo);
            repairListViewHolder.setRootTag(incidentInfo);
        }
    }

    /**
     * Picks a status presentation from the incident state string: "1" shows the processing panel;
     * "2", "3", "5" and "6" the uncommented panel with different labels; "4" the rated panel;
     * anything else the accepted panel. Every branch sets the visibility of all four panels,
     * because a recycled holder still shows whatever the previous item turned on.
     * getIncidentState() must not be null, since equals is called on it.
     */
    private void showLayout(IncidentInfo incidentInfo, RepairListViewHolder repairListViewHolder) {
        if (incidentInfo.getIncidentState().equals("1")) {
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.visiable(repairListViewHolder.processingdView);
            ViewUtil.gone(repairListViewHolder.uncommentView);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.gone(repairListViewHolder.tvStateAccepted);
            // Here the processing label reads "handled" and is the only step label shown; the
            // completed label is made invisible rather than gone, so it keeps its space.
            repairListViewHolder.tvStateProcessing.setText("已处理");
            ViewUtil.visiable(repairListViewHolder.tvStateProcessing);
            ViewUtil.invisible(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            repairListViewHolder.tvRepairBy.setText(incidentInfo.getUserName() + "接到了工单,正在处理中");
            // The time line joins the formatted subscribe time and the item's weekday string with
            // a space.
            repairListViewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()) + " " + incidentInfo.getWeekDay());
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), repairListViewHolder.ciHeadProcessing, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT, true);
        } else if (incidentInfo.getIncidentState().equals("3")) {
            // The confirm view appears only when isSelfOrder is "1"; any other value hides it.
            if (incidentInfo.getIsSelfOrder().equals("1")) {
                ViewUtil.visiable(repairListViewHolder.viewConfirm);
            } else {
                ViewUtil.gone(repairListViewHolder.viewConfirm);
            }
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.gone(repairListViewHolder.ciHeadUncomment);
            ViewUtil.visiable(repairListViewHolder.uncommentView);
            ViewUtil.gone(repairListViewHolder.tvCancelTime);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.gone(repairListViewHolder.tvStateAccepted);
            repairListViewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.gone(repairListViewHolder.tvStateProcessing);
            // The status reads "awaiting review" and the prompt below asks the user to leave a
            // rating.
            repairListViewHolder.tvStateCompleted.setText("待评价");
            ViewUtil.visiable(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), repairListViewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT, true);
            repairListViewHolder.tvCompleteBy.setText(incidentInfo.getUserName() + "" + "已处理OK!");
            repairListViewHolder.tvComment.setText("亲,给个评价吧");
            if (incidentInfo.getIsSelfOrder().equals("1")) {
                ViewUtil.visiable(repairListViewHolder.viewConfirm);
            } else {
                ViewUtil.gone(repairListViewHolder.viewConfirm);
            }
        } else if (incidentInfo.getIncidentState().equals("2")) {
            // Same panel as state "3", but with the avatar shown, the label "completed", the
            // follow time filled and a prompt asking the user to pay.
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.visiable(repairListViewHolder.ciHeadUncomment);
            ViewUtil.visiable(repairListViewHolder.uncommentView);
            ViewUtil.gone(repairListViewHolder.tvCancelTime);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.invisible(repairListViewHolder.tvStateAccepted);
            repairListViewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.invisible(repairListViewHolder.tvStateProcessing);
            repairListViewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.visiable(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), repairListViewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT, true);
            repairListViewHolder.tvCompleteBy.setText(incidentInfo.getUserName() + "" + "已处理OK!");
            repairListViewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()) + " " + incidentInfo.getWeekDay());
            repairListViewHolder.tvComment.setText("亲,快去支付吧");
            if (incidentInfo.getIsSelfOrder().equals("1")) {
                ViewUtil.visiable(repairListViewHolder.viewConfirm);
            } else {
                ViewUtil.gone(repairListViewHolder.viewConfirm);
            }
        } else if (incidentInfo.getIncidentState().equals("6")) {
            // Pending confirmation: no avatar, the cancel-time line carries the subscribe time,
            // and the prompt asks the user to confirm.
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.gone(repairListViewHolder.ciHeadUncomment);
            ViewUtil.visiable(repairListViewHolder.uncommentView);
            ViewUtil.visiable(repairListViewHolder.tvCancelTime);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.gone(repairListViewHolder.tvStateAccepted);
            repairListViewHolder.tvStateProcessing.setText("待确认");
            ViewUtil.visiable(repairListViewHolder.tvStateProcessing);
            repairListViewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.invisible(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            repairListViewHolder.tvCompleteBy.setText("工单待确认");
            repairListViewHolder.tvCancelTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()) + " " + incidentInfo.getWeekDay());
            repairListViewHolder.tvComment.setText("亲,去确认吧");
            if (incidentInfo.getIsSelfOrder().equals("1")) {
                ViewUtil.visiable(repairListViewHolder.viewConfirm);
            } else {
                ViewUtil.gone(repairListViewHolder.viewConfirm);
            }
        } else if (incidentInfo.getIncidentState().equals("4")) {
            // Rated state: only the commented panel shows, with the rating bar and a sentence
            // naming the customer and the handler.
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.gone(repairListViewHolder.uncommentView);
            ViewUtil.visiable(repairListViewHolder.commentedView);
            ViewUtil.gone(repairListViewHolder.tvStateAccepted);
            repairListViewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.gone(repairListViewHolder.tvStateProcessing);
            repairListViewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.visiable(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            repairListViewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()) + " " + incidentInfo.getWeekDay());
            // Only the first character of the appraisal value is used, e.g. "4.5" becomes "4" and
            // gives four stars; it must be a digit, otherwise parseInt throws, and an empty string
            // fails the same way.
            String appraisalVal = incidentInfo.getAppraisalVal();
            if (appraisalVal.length() > 1) {
                appraisalVal = appraisalVal.substring(0, 1);
            }
            // A value of 0 is shown as a full five-star rating with matching text, so a 0 never
            // displays as zero stars.
            if (Integer.parseInt(appraisalVal) == 0) {
                repairListViewHolder.rbCommented.setRating(Float.parseFloat("5"));
                repairListViewHolder.tvDescription.setText(incidentInfo.getCustName() + "追加5星评价," + incidentInfo.getUserName() + "加油哦~");
            } else {
                repairListViewHolder.rbCommented.setRating(Float.parseFloat(appraisalVal));
                repairListViewHolder.tvDescription.setText(incidentInfo.getCustName() + "追加"
                        + appraisalVal
                        + "星评价,"
                        + incidentInfo.getUserName() + "加油哦~");
            }
            // The completion time shows the formatted subscribe time without the weekday.
            repairListViewHolder.tvCompleteTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()));
        } else if (incidentInfo.getIncidentState().equals("5")) {
            // Cancelled: the uncommented panel shows with the cancel time and the "cancelled"
            // label, and the confirm view is hidden whatever isSelfOrder says.
            ViewUtil.gone(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.visiable(repairListViewHolder.uncommentView);
            ViewUtil.visiable(repairListViewHolder.tvCancelTime);
            ViewUtil.gone(repairListViewHolder.viewConfirm);
            ViewUtil.gone(repairListViewHolder.viewConfirm);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.invisible(repairListViewHolder.tvStateAccepted);
            repairListViewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.invisible(repairListViewHolder.tvStateProcessing);
            repairListViewHolder.tvStateCompleted.setText("已取消");
            ViewUtil.visiable(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.tvCompleteBy.setText(incidentInfo.getUserName() + "" + "已取消订单");
            repairListViewHolder.tvCancelTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()) + " " + incidentInfo.getWeekDay());
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), repairListViewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT, true);
        } else {
            // Any other state, including unknown ones, falls back to the accepted panel, with the
            // expected service time shown as given, unformatted.
            ViewUtil.visiable(repairListViewHolder.acceptedView);
            ViewUtil.gone(repairListViewHolder.processingdView);
            ViewUtil.gone(repairListViewHolder.uncommentView);
            ViewUtil.gone(repairListViewHolder.commentedView);
            ViewUtil.visiable(repairListViewHolder.tvStateAccepted);
            ViewUtil.invisible(repairListViewHolder.tvStateProcessing);
            ViewUtil.invisible(repairListViewHolder.tvStateCompleted);
            repairListViewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            repairListViewHolder.tvExpectTime.setText(incidentInfo.getExpectedServiceTime());
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, header and footer items included, since they share the list with
        // tickets.
        return incidentInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own data type; it must be 0, 1 or 2, or onCreateViewHolder throws.
        return incidentInfos.get(position).getDataType();
    }

    /**
     * Holds every view a ticket row can show across all states, found once here; showLayout only
     * toggles and fills them per item.
     */
    class RepairListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        // item_repair_list
        public ImageView ivBackgroud;
        public TextView tvTitle;
        // layout_repair_accepted
        public View acceptedView;
        public TextView tvExpectTime;
        // layout_repair_processing
        public View processingdView;
        public TextView tvRepairBy;
        public CircularImage ciHeadProcessing;
        // layout_repair_completed_uncomment
        public View uncommentView;
        public CircularImage ciHeadUncomment;
        public TextView tvCancelTime;
        public TextView tvCompleteBy;
        public TextView tvFollowTime;
        public View viewConfirm;
        public TextView tvComment;

        public View commentedView;
        public TextView tvCompleteTime;
        public RatingBar rbCommented;
        public TextView tvDescription;

        public ImageView ivRepairState;

        public TextView tvStateAccepted;
        public TextView tvStateProcessing;
        public TextView tvStateCompleted;

        public RepairListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            ivBackgroud = (ImageView) itemView.findViewById(R.id.iv_bg_item_repair_list);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_repair_list);
            // Fake bold draws the title heavier without needing a bold typeface; the two state
            // labels below get the same treatment.
            TextPaint paint = tvTitle.getPaint();
            paint.setFakeBoldText(true);

            acceptedView = itemView.findViewById(R.id.layout_repair_accepted);
            tvExpectTime = (TextView) itemView.findViewById(R.id.tv_expect_time_accepet_item_repair_list);

            processingdView = itemView.findViewById(R.id.layout_repair_processing);
            tvRepairBy = (TextView) itemView.findViewById(R.id.tv_repair_person_processing_item_repair_list);
            ciHeadProcessing = (CircularImage) itemView.findViewById(R.id.iv_headpic_processing_item_repair_list);

            uncommentView = itemView.findViewById(R.id.layout_repair_completed_uncomment);
            ciHeadUncomment = (CircularImage) itemView.findViewById(R.id.iv_headpic_completed_item_repair_list);
            tvCancelTime = (TextView) itemView.findViewById(R.id.tv_cancel_time_completed_item_repair_list);
            tvCompleteBy = (TextView) itemView.findViewById(R.id.tv_completed_by_item_repair_list);
            tvFollowTime = (TextView) itemView.findViewById(R.id.tv_follow_time_processing_item_repair_list);
            viewConfirm = itemView.findViewById(R.id.view_order_confirm_item_repair_list);
            tvComment = (TextView) itemView.findViewById(R.id.tv_confirm_item_repair_list);

            commentedView = itemView.findViewById(R.id.layout_repair_completed_commented);
            tvCompleteTime = (TextView) itemView.findViewById(R.id.tv_complete_time_item_repair_list);
            rbCommented = (RatingBar) itemView.findViewById(R.id.rb_item_repair_list);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description_comment_item_repair_list);

            ivRepairState = (ImageView) itemView.findViewById(R.id.iv_state_item_repair_list);

            tvStateAccepted = (TextView) itemView.findViewById(R.id.tv_accepted_item_repair_list);
            tvStateProcessing = (TextView) itemView.findViewById(R.id.tv_processing_item_repair_list);
            TextPaint paint_tvStateProcessing = tvStateProcessing.getPaint();
            paint_tvStateProcessing.setFakeBoldText(true);
            tvStateCompleted = (TextView) itemView.findViewById(R.id.tv_completed_item_repair_list);
            TextPaint paint_tvStateCompleted = tvStateCompleted.getPaint();
            paint_tvStateCompleted.setFakeBoldText(true);

            // Attaches whatever mOnClickListener holds at this moment; clicks then reach it with
            // the tag set in onBindViewHolder.
            viewConfirm.setOnClickListener(mOnClickListener);
            rootView.setOnClickListener(mOnClickListener);
        }

        public void setRootTag(IncidentInfo incidentInfo) {
            rootView.setTag(incidentInfo);
        }
    }

    /**
     * 报修头部
     */
    class RepairHeadListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        public WebView noticeWebView;
        public TextView tvReportRepair;

        /**
         * Both flags are assigned only here, so the New Complaint launch always passes true for
         * key_is_release_com and key_is_choose_time.
         */
        private String isPublish = "1";
        private String isDelivery = "1";

        public RepairHeadListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            noticeWebView = (WebView) itemView.findViewById(R.id.webView_notice);
            tvReportRepair = (TextView) itemView.findViewById(R.id.new_complain);
            tvReportRepair.setText("+ 新建投诉");
            TextPaint paint = tvReportRepair.getPaint();
            paint.setFakeBoldText(true);

            //新建投诉
            tvReportRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that Utils.isFastDoubleClick() flags are dropped, so quick repeats do
                    // not open the form twice.
                    if (!Utils.isFastDoubleClick()) {
                        // Opens ReleaseRepairOrComplainActivity with key_is_release_repair off;
                        // its result comes back to rootActivity's onActivityResult with request
                        // code 0.
                        Intent intent = new Intent(rootActivity, ReleaseRepairOrComplainActivity.class);
                        intent.putExtra("key_is_release_repair", false);
                        intent.putExtra("key_is_release_com", "1".equals(isPublish));
                        intent.putExtra("key_is_choose_time", "1".equals(isDelivery));
                        rootActivity.startActivityForResult(intent, 0);
                    }
                }
            });

            // JavaScript is enabled before the notice page from HtmlUtils.getNoticeUrl("2") is
            // loaded.
            noticeWebView.getSettings().setJavaScriptEnabled(true);
            noticeWebView.loadUrl(HtmlUtils.getNoticeUrl("2"));
            noticeWebView.setWebViewClient(new NoticeWebViewClient());

            // Returning true for every URL keeps the WebView from navigating on a link tap; only
            // links containing "tel:" do anything, by opening the dialer.
            noticeWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.i("用户单击超连接", url);
                    String tag = "tel:";
                    if (url.contains(tag)) {
                        // The number is the text after the last slash, or the whole URL when there
                        // is none: "tel:123" has no slash, so lastIndexOf gives -1, the start
                        // index becomes 0, and the full "tel:123" is parsed as the dial Uri.
                        String mobile = url.substring(url.lastIndexOf("/") + 1);

                        Intent mIntent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(mobile);
                        mIntent.setData(data);

                        rootActivity.startActivity(mIntent);
                    }
                    return true;
                }
            });

        }

        public void setRootTag(IncidentInfo incidentInfo) {
            rootView.setTag(incidentInfo);
        }
    }

    /**
     * Loads each requested URL in the same WebView instead of passing it to another app, and
     * returns true to mark it handled.
     */
    private class NoticeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
