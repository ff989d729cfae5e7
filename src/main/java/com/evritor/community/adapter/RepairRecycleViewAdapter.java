/*
 * Feeds a RecyclerView of repair orders whose rows come in three kinds, chosen by each list
 * entry's data type: a header with a notice page and a button to file a new repair, a footer, and
 * an order row. The host activity supplies the list through the constructor or setList, and click
 * listeners through the setters. The row holder copies the general click listener when it is
 * created, so that listener must be set before rows are built. Binding fills an order row's title
 * and background image, then showLayout picks the visible status panels and texts from the order's
 * state code. The order is also stored as the tag of the row and its confirm view so a click
 * handler can read it back.
 */
package com.evritor.community.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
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
import com.evritor.community.data.RetRepairList;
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

public class RepairRecycleViewAdapter extends RecyclerView.Adapter{

    private static final String TAG ="RepairRecycleViewAdapter";

    /**
     * Activity hosting the list; image loads, starting the new-repair screen and the phone-call
     * permission request all go through it.
     */
    private Activity rootActivity;

    /**
     * Backing entries, header and footer included, since getItemViewType and getItemCount read
     * them directly; never null after construction because setList turns null into an empty list.
     */
    private List<RetRepairList.IncidentInfo> incidentInfos;

    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    private Context mContext;

    /**
     * mOnClickListener is read only inside the RepairListViewHolder constructor, so replacing it
     * later affects only order rows created afterwards.
     */
    private View.OnClickListener mOnClickListener,stampListener,praiseListener;


    /**
     * Starts with an empty list until setList is called.
     */
    public RepairRecycleViewAdapter(Activity root) {
        this(root, null);
    }

    public RepairRecycleViewAdapter(Activity root, List<RetRepairList.IncidentInfo> incidentInfos) {
        rootActivity = root;
        setList(incidentInfos);
    }

    /**
     * Keeps the given list by reference, so later changes to it are seen by the adapter but only
     * redrawn after another notify call; null becomes a fresh empty list, so getItemCount returns
     * 0 instead of throwing.
     */
    public void setList(List<RetRepairList.IncidentInfo> incidentInfos) {
        this.incidentInfos = incidentInfos == null ? new ArrayList<RetRepairList.IncidentInfo>() : incidentInfos;
        notifyDataSetChanged();
    }

    /**
     * Must be called before the RecyclerView creates its order rows, because each
     * RepairListViewHolder attaches this listener in its constructor.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setStampListener(View.OnClickListener stampListener) {
        this.stampListener = stampListener;
    }

    public void setPraiseListener(View.OnClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * The view type comes from getItemViewType, i.e. the entry's getDataType; for example an entry
     * with data type 2 gets the header layout, while a value outside 0 to 2, such as 3, makes this
     * method throw.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        mContext = viewGroup.getContext();

        RecyclerView.ViewHolder holder;
        View view;
        // 2: header, 1: footer, 0: repair item
        if ( 2 == viewType) {

            // Inflating with a null parent drops the layout root's params, so full-width,
            // wrap-content params are set by hand on every kind of row.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_repair_head, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RepairHeadListViewHolder(view);

        } else if (1 == viewType) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);

        } else if (0 == viewType) {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_repair, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RepairListViewHolder(view);

        }
        else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }


    /**
     * Only order rows are bound; header and footer holders keep whatever their constructors and
     * layouts set up.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof RepairListViewHolder){

            // position indexes the whole list, so header and footer entries occupy positions just
            // like orders.
            RetRepairList.IncidentInfo incidentInfo = incidentInfos.get(position);
            final RepairListViewHolder viewHolder = (RepairListViewHolder) holder;
            viewHolder.tvTitle.setText(incidentInfo.getSubject());
            GlideUtil.loadPic(rootActivity,incidentInfo.getImgId(),viewHolder.ivBackgroud,R.drawable.bg_release_repair4);
            showLayout(incidentInfo,viewHolder);
            // Tagging both the confirm view and the root with the order lets the shared listener,
            // which receives only the clicked view, recover the order through getTag.
            viewHolder.viewConfirm.setTag(incidentInfo);
            viewHolder.setRootTag(incidentInfo);
        }
    }

    /**
     * Maps the state code to the accepted, processing, uncommented or commented panel plus the
     * three status labels; codes "1" to "6" have branches and any other code, such as "0", falls
     * to the accepted panel. Each branch sets only some views, so the views it skips keep what the
     * recycled holder's previous binding left. State and self-order flag are compared by calling
     * equals on the returned string, so a null there throws NullPointerException.
     */
    private void showLayout(RetRepairList.IncidentInfo incidentInfo,RepairListViewHolder viewHolder){

        // State "1" shows only the processing panel, with the handler's name and the booked time
        // formatted by Utils.formatTime followed by the weekday.
        if(incidentInfo.getIncidentState().equals("1")){
            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.visiable(viewHolder.processingdView);
            ViewUtil.gone(viewHolder.uncommentView);
            ViewUtil.gone(viewHolder.commentedView);

            ViewUtil.gone(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("已处理");
            ViewUtil.visiable(viewHolder.tvStateProcessing);
            ViewUtil.invisible(viewHolder.tvStateCompleted);
            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            viewHolder.tvRepairBy.setText(incidentInfo.getUserName()+"接到了工单,正在处理中");
            viewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime())+" "+incidentInfo.getWeekDay());

        }else if(incidentInfo.getIncidentState().equals("3")){

            if(incidentInfo.getIsSelfOrder().equals("1")){
                ViewUtil.visiable(viewHolder.viewConfirm);
            }else{
                ViewUtil.gone(viewHolder.viewConfirm);
            }
            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.gone(viewHolder.ciHeadUncomment);
            ViewUtil.visiable(viewHolder.uncommentView);
            ViewUtil.gone(viewHolder.tvCancelTime);
            ViewUtil.gone(viewHolder.commentedView);

            ViewUtil.gone(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.gone(viewHolder.tvStateProcessing);
            viewHolder.tvStateCompleted.setText("待评价");
            ViewUtil.visiable(viewHolder.tvStateCompleted);
            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            // The head image is loaded into ciHeadUncomment even though this branch has just
            // hidden it.
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), viewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT,true);

            viewHolder.tvCompleteBy.setText(incidentInfo.getUserName()+"已处理OK!");
            viewHolder.tvComment.setText("亲,给个评价吧");
            if(incidentInfo.getIsSelfOrder().equals("1")){
                ViewUtil.visiable(viewHolder.viewConfirm);
            }else{
                ViewUtil.gone(viewHolder.viewConfirm);
            }

        }else if(incidentInfo.getIncidentState().equals("2")){

            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.visiable(viewHolder.ciHeadUncomment);
            ViewUtil.visiable(viewHolder.uncommentView);
            ViewUtil.gone(viewHolder.tvCancelTime);
            ViewUtil.gone(viewHolder.commentedView);

            // invisible, unlike gone, keeps the label's space, so the remaining label stays in its
            // usual position.
            ViewUtil.invisible(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.invisible(viewHolder.tvStateProcessing);
            viewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.visiable(viewHolder.tvStateCompleted);
            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), viewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT,true);

            viewHolder.tvCompleteBy.setText(incidentInfo.getUserName()+"已处理OK!");
            viewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime())+" "+incidentInfo.getWeekDay());

            viewHolder.tvComment.setText("亲,快去支付吧");
            if(incidentInfo.getIsSelfOrder().equals("1")){
                ViewUtil.visiable(viewHolder.viewConfirm);
            }else{
                ViewUtil.gone(viewHolder.viewConfirm);
            }

        }else if(incidentInfo.getIncidentState().equals("6")){

            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.gone(viewHolder.ciHeadUncomment);
            ViewUtil.visiable(viewHolder.uncommentView);
            ViewUtil.visiable(viewHolder.tvCancelTime);
            ViewUtil.gone(viewHolder.commentedView);

            ViewUtil.gone(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("待确认");
            ViewUtil.visiable(viewHolder.tvStateProcessing);
            viewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.invisible(viewHolder.tvStateCompleted);
            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);

            viewHolder.tvCompleteBy.setText("工单待确认");
            viewHolder.tvCancelTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime())+" "+incidentInfo.getWeekDay());
            viewHolder.tvComment.setText("亲,去确认吧");
            if(incidentInfo.getIsSelfOrder().equals("1")){
                ViewUtil.visiable(viewHolder.viewConfirm);
            }else{
                ViewUtil.gone(viewHolder.viewConfirm);
            }
        }else if (incidentInfo.getIncidentState().equals("4")){

            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.gone(viewHolder.uncommentView);
            ViewUtil.visiable(viewHolder.commentedView);

            ViewUtil.gone(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.gone(viewHolder.tvStateProcessing);
            viewHolder.tvStateCompleted.setText("已完成");
            ViewUtil.visiable(viewHolder.tvStateCompleted);
            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);

            viewHolder.tvFollowTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime())+" "+incidentInfo.getWeekDay());
            String appraisalVal=incidentInfo.getAppraisalVal();
            // Only the first character is kept, so "4.5" becomes "4" and the bar shows 4.0 stars,
            // while "10" would become "1"; that character must be a digit or parseFloat throws
            // NumberFormatException.
            if(appraisalVal.length()>1){
              appraisalVal=appraisalVal.substring(0,1);
            }
            viewHolder.rbCommented.setRating(Float.parseFloat(appraisalVal));
            viewHolder.tvDescription.setText(incidentInfo.getCustName()+"追加"+appraisalVal+"星评价,"+incidentInfo.getUserName()+"加油哦~");
            viewHolder.tvCompleteTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime()));

        }else if(incidentInfo.getIncidentState().equals("5")){

            ViewUtil.gone(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.visiable(viewHolder.uncommentView);
            ViewUtil.visiable(viewHolder.tvCancelTime);
            ViewUtil.gone(viewHolder.viewConfirm);
            ViewUtil.gone(viewHolder.viewConfirm);
            ViewUtil.gone(viewHolder.commentedView);

            ViewUtil.invisible(viewHolder.tvStateAccepted);
            viewHolder.tvStateProcessing.setText("已委派跟进");
            ViewUtil.invisible(viewHolder.tvStateProcessing);
            viewHolder.tvStateCompleted.setText("已取消");
            ViewUtil.visiable(viewHolder.tvStateCompleted);

            viewHolder.tvCompleteBy.setText(incidentInfo.getUserName()+"已取消订单");
            viewHolder.tvCancelTime.setText(Utils.formatTime(incidentInfo.getSubscribeTime())+" "+incidentInfo.getWeekDay());

            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            GlideUtil.loadPic(rootActivity, incidentInfo.getHeadImg(), viewHolder.ciHeadUncomment, R.drawable.pic_headplaceholder, DiskCacheStrategy.RESULT,true);

        }
        else{

            ViewUtil.visiable(viewHolder.acceptedView);
            ViewUtil.gone(viewHolder.processingdView);
            ViewUtil.gone(viewHolder.uncommentView);
            ViewUtil.gone(viewHolder.commentedView);

            ViewUtil.visiable(viewHolder.tvStateAccepted);
            ViewUtil.invisible(viewHolder.tvStateProcessing);
            ViewUtil.invisible(viewHolder.tvStateCompleted);

            viewHolder.ivRepairState.setImageResource(R.drawable.pic_plan);
            viewHolder.tvExpectTime.setText(incidentInfo.getExpectedServiceTime());

        }
    }

    /**
     * Counts header and footer entries along with orders.
     */
    @Override
    public int getItemCount() {
        return incidentInfos.size();
    }

    /**
     * Reads the type straight from the entry, so whoever builds the list decides which positions
     * are header (2), footer (1) or order (0).
     */
    @Override
    public int getItemViewType(int position) {
        return incidentInfos.get(position).getDataType();
    }

    /**
     * Sets the header up once per holder: a bold new-repair button and a notice page loaded into a
     * WebView with JavaScript enabled.
     */
    class RepairHeadListViewHolder extends RecyclerView.ViewHolder{

        public WebView noticeWebView;
        private View rootView;
        public TextView tvReportRepair;

        /**
         * Both flags are fixed at "1" and nothing in this class changes them, so both boolean
         * extras sent below are always true.
         */
        private String isPublish = "1";
        private String isDelivery = "1";

        public RepairHeadListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            noticeWebView =(WebView)itemView.findViewById(R.id.webView_notice);

            tvReportRepair = (TextView) itemView.findViewById(R.id.new_repair);
            tvReportRepair.setText("+ 新建报修");
            TextPaint paint = tvReportRepair.getPaint();
            paint.setFakeBoldText(true);
            tvReportRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.isFastDoubleClick reports true the tap is ignored, so a quick
                    // second tap does not open the form twice.
                    if(!Utils.isFastDoubleClick()) {
                        Intent intent = new Intent(rootActivity, ReleaseRepairOrComplainActivity.class);
                        intent.putExtra("key_is_release_repair", true);
                        intent.putExtra("key_is_release_com", "1".equals(isPublish));
                        intent.putExtra("key_is_choose_time", "1".equals(isDelivery));
                        // Request code 1 identifies this result in the host activity's
                        // onActivityResult.
                        rootActivity.startActivityForResult(intent, 1);
                    }
                }
            });

            noticeWebView.getSettings().setJavaScriptEnabled(true);
            noticeWebView.loadUrl(HtmlUtils.getNoticeUrl("1"));
            noticeWebView.setWebViewClient(new NoticeWebViewClient());

            // tel: links in the notice place a phone call
            noticeWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.i("用户单击超连接",url);
                    String tag = "tel:";
                    if(url.contains(tag)){
                        String mobile = url.substring(url.lastIndexOf("/")+1);
                        Intent mIntent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse(mobile);
                        mIntent.setData(data);
                        // Without CALL_PHONE granted no call is placed; the permission is
                        // requested with code 1 and nothing here retries, so the link has to be
                        // tapped again after granting.
                        if(ActivityCompat.checkSelfPermission(rootActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                            rootActivity.startActivity(mIntent);
                        }else{
                            ActivityCompat.requestPermissions(rootActivity,new String[]{Manifest.permission.CALL_PHONE},1);
                        }
                    }
                    // Returning true for every URL, tel or not, keeps the WebView on the notice
                    // page; other links are only logged.
                    return true;
                }
            });

        }

        public void setRootTag(RetRepairList.IncidentInfo entity) {
            rootView.setTag(entity);
        }
    }

    /**
     * Loads each clicked link in the same WebView instead of handing it to another app.
     */
    private class NoticeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Looks up every view of an order row once, and makes the title and two status labels bold.
     */
    class RepairListViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        public ImageView  ivBackgroud;
        public TextView tvTitle;
        public View acceptedView;
        public TextView tvExpectTime;
        public View processingdView;
        public TextView tvRepairBy;
        public CircularImage ciHeadProcessing;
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
            ivBackgroud = (ImageView)itemView.findViewById(R.id.iv_bg_item_repair_list);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title_item_repair_list);
            TextPaint paint = tvTitle.getPaint();
            paint.setFakeBoldText(true);
            acceptedView = itemView.findViewById(R.id.layout_repair_accepted);
            tvExpectTime = (TextView)itemView.findViewById(R.id.tv_expect_time_accepet_item_repair_list);
            processingdView = itemView.findViewById(R.id.layout_repair_processing);
            tvRepairBy = (TextView)itemView.findViewById(R.id.tv_repair_person_processing_item_repair_list);
            ciHeadProcessing=(CircularImage)itemView.findViewById(R.id.iv_headpic_processing_item_repair_list);
            uncommentView = itemView.findViewById(R.id.layout_repair_completed_uncomment);
            ciHeadUncomment=(CircularImage)itemView.findViewById(R.id.iv_headpic_completed_item_repair_list);
            tvCancelTime=(TextView)itemView.findViewById(R.id.tv_cancel_time_completed_item_repair_list);
            tvCompleteBy = (TextView)itemView.findViewById(R.id.tv_completed_by_item_repair_list);
            tvFollowTime = (TextView)itemView.findViewById(R.id.tv_follow_time_processing_item_repair_list);
            viewConfirm = itemView.findViewById(R.id.view_order_confirm_item_repair_list);
            tvComment=(TextView)itemView.findViewById(R.id.tv_confirm_item_repair_list);
            commentedView = itemView.findViewById(R.id.layout_repair_completed_commented);
            tvCompleteTime = (TextView)itemView.findViewById(R.id.tv_complete_time_item_repair_list);
            rbCommented = (RatingBar)itemView.findViewById(R.id.rb_item_repair_list);
            tvDescription = (TextView)itemView.findViewById(R.id.tv_description_comment_item_repair_list);
            ivRepairState = (ImageView)itemView.findViewById(R.id.iv_state_item_repair_list);
            tvStateAccepted =(TextView)itemView.findViewById(R.id.tv_accepted_item_repair_list);
            tvStateProcessing =(TextView)itemView.findViewById(R.id.tv_processing_item_repair_list);
            TextPaint paint_tvStateProcessing = tvStateProcessing.getPaint();
            paint_tvStateProcessing.setFakeBoldText(true);
            tvStateCompleted =(TextView)itemView.findViewById(R.id.tv_completed_item_repair_list);
            TextPaint paint_tvStateCompleted = tvStateCompleted.getPaint();
            paint_tvStateCompleted.setFakeBoldText(true);

            // Uses the listener value current at construction; if it is still null, the confirm
            // view and row get no click handling.
            viewConfirm.setOnClickListener(mOnClickListener);
            rootView.setOnClickListener(mOnClickListener);
        }

        /**
         * Lets a click handler on the row root read back the order bound in onBindViewHolder.
         */
        public void setRootTag(RetRepairList.IncidentInfo entity) {
            rootView.setTag(entity);
        }
    }
}
