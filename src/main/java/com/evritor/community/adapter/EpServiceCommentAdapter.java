/*
 * Shows a list of evaluation entries in a RecyclerView, where each entry's data type picks its
 * row: 0 is a comment row, 1 is a footer row, and any other value throws. Comment rows show the
 * user's avatar, phone, text, rating, up to three images, nested replies and a formatted date;
 * footer rows get no binding. Tapping the avatar or an image passes the stored path string and a
 * slot index to the listener from setLookCommentPicListener. The constructor calls setList(null),
 * so the list starts empty rather than null.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evritor.community.data.AppraisalReplyModel;
import com.evritor.community.data.RetFoodDetails.EvaluationInfo;
import com.evritor.community.personal.LookCommentPicActivity.ILookCommentPicListener;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class EpServiceCommentAdapter extends RecyclerView.Adapter {


    private List<EvaluationInfo> evaluationInfoList;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null if the font asset fails to load; reply texts then keep the default typeface.
     */
    private Typeface mTypeface;
    private Activity rootActivity;
    /**
     * Click handlers call this directly, so it must be set before the user can tap a picture.
     */
    private ILookCommentPicListener lookCommentPicListener;

    /**
     * Loads the reply font once per adapter rather than once per row.
     */
    public EpServiceCommentAdapter(Activity root) {
        this.rootActivity = root;
        mLayoutInflater = LayoutInflater.from(rootActivity);
        try {
            mTypeface = Typeface.createFromAsset(rootActivity.getAssets(), "fonts/LantingXihei.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setList(null);
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row. A null argument becomes
     * a new empty list.
     */
    public void setList(List<EvaluationInfo> list) {
        this.evaluationInfoList = list == null ? new ArrayList<EvaluationInfo>() : list;
        notifyDataSetChanged();
    }

    /**
     * The field is always non-null after construction, so this mainly returns the live list for
     * callers to edit.
     */
    public List<EvaluationInfo> getList() {
        if (evaluationInfoList == null) {
            evaluationInfoList = new ArrayList<>();
        }
        return evaluationInfoList;
    }

    public void setLookCommentPicListener(ILookCommentPicListener l){
        this.lookCommentPicListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (0 == viewType) {
            BaseRecycleViewHolder tempHolder = null;
            View viewGroup = mLayoutInflater.inflate(R.layout.layout_recycle_item_ep_comment,parent, false);
            // Replaces the inflated layout params so the row wraps its content in both directions.
            viewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tempHolder = new FoodCommentViewHolder(viewGroup);
            viewHolder = tempHolder;
        } else if (1 == viewType) {
            BaseRecycleViewHolder tempHolder = null;
            View viewGroup = mLayoutInflater.inflate(R.layout.layout_foot_recyclerview, parent, false);
            viewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tempHolder = new RecyclerViewFootViewHolder(viewGroup);
            viewHolder = tempHolder;
        } else {
            // Any data type other than 0 or 1 fails here, when the view holder is created.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The entry is fetched for footer rows too, but only comment rows use it.
        EvaluationInfo info = evaluationInfoList.get(position);
        if (viewHolder instanceof FoodCommentViewHolder) {
            FoodCommentViewHolder holder = (FoodCommentViewHolder) viewHolder;
            GlideUtil.loadPic(rootActivity, info.getUserImage(), holder.ciUserHead, R.drawable.pic_headplaceholder);
            // The avatar's tag holds just the user image, so tapping it opens that single path at
            // index 0.
            holder.ciUserHead.setTag(R.id.tag_pic_detail,info.getUserImage());
            holder.tvPhone.setText(info.getTel());
            // An empty comment removes the text view from layout, and a recycled row shows it
            // again when text exists.
            if(TextUtils.isEmpty(info.getEvaluationContent())){
                ViewUtil.gone(holder.tvComment);
            }else{
                ViewUtil.visiable(holder.tvComment);
                holder.tvComment.setText(info.getEvaluationContent());
            }
            holder.rbComment.setRating(info.getEvaluationVal());
            String[] list = null;
            int size = 0;
            // Only the first three split paths are shown; with more than three, the last branch
            // shows the first three.
            if (!TextUtils.isEmpty(info.getEvaluationImage())) {
                list = UploadAdapter.splitImage(info.getEvaluationImage());
                // size stays 0 when the image string is empty, so the first branch hides all three
                // slots.
                size = list.length;
            }
            // Every branch sets all three visibilities so a recycled row drops images left from
            // its last entry. For example, a string that splits into five paths has size 5 and
            // takes the last branch. Each visible slot is tagged with the whole unsplit string,
            // not its own path, so the viewer receives all paths plus the tapped slot's index.
            if(list == null || size == 0){
                ViewUtil.gone(holder.iv_rate_pic);
                ViewUtil.gone(holder.iv_rate_pic2);
                ViewUtil.gone(holder.iv_rate_pic3);
            }else if(size == 1){
                ViewUtil.visiable(holder.iv_rate_pic);
                ViewUtil.gone(holder.iv_rate_pic2);
                ViewUtil.gone(holder.iv_rate_pic3);
                GlideUtil.loadPic(rootActivity, list[0], holder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
            }else if(size == 2){
                ViewUtil.visiable(holder.iv_rate_pic);
                ViewUtil.visiable(holder.iv_rate_pic2);
                ViewUtil.gone(holder.iv_rate_pic3);
                GlideUtil.loadPic(rootActivity, list[0], holder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
                GlideUtil.loadPic(rootActivity, list[1], holder.iv_rate_pic2, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic2.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
            }else if(size >= 3){
                ViewUtil.visiable(holder.iv_rate_pic);
                ViewUtil.visiable(holder.iv_rate_pic2);
                ViewUtil.visiable(holder.iv_rate_pic3);
                GlideUtil.loadPic(rootActivity, list[0], holder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
                GlideUtil.loadPic(rootActivity, list[1], holder.iv_rate_pic2, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic2.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
                GlideUtil.loadPic(rootActivity, list[2], holder.iv_rate_pic3, R.drawable.pic_smallpicplaceholder);
                holder.iv_rate_pic3.setTag(R.id.tag_pic_detail,info.getEvaluationImage());
            }
            List<AppraisalReplyModel> appraisalReplyModels = info.getAppraisalReplyList();
            if(appraisalReplyModels != null && !appraisalReplyModels.isEmpty()){
                // An entry with no replies hides the container instead.
                ViewUtil.visiable(holder.llReplyContainer);
                // Clears reply views added when this holder showed an earlier entry; without this,
                // replies would pile up across rebinds.
                holder.llReplyContainer.removeAllViews();
                for (int i = 0; i < appraisalReplyModels.size(); i++) {
                    AppraisalReplyModel replyModel = appraisalReplyModels.get(i);
                    TextView textView = new TextView(rootActivity);
                    textView.setTextColor(rootActivity.getResources().getColor(R.color.theme_black1));
                    // Reply views are built in code, so their color, 14sp size and font are set
                    // here.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    String content = String.format(rootActivity.getString(R.string.tv_appraisal_reply), replyModel.getUserName(),replyModel.getAppraisalComment());
                    holder.llReplyContainer.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (mTypeface != null) {
                        textView.setTypeface(mTypeface);
                    }
                    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                    // Fake-bolds the first characters of the formatted text, as many as the user
                    // name has. For example, a 3-character name styles characters 0 to 2.
                    ssb.setSpan(new MyStyleSpan(Typeface.NORMAL), 0, replyModel.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(ssb);
                    // Lets the text view pass touches to any clickable spans in the reply.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }else{
                ViewUtil.gone(holder.llReplyContainer);
            }
            // The date is formatted by Utils.formatMDTime.
            holder.tvCommentDate.setText(Utils.formatMDTime(info.getCreateTime()));
        }
    }


    @Override
    public int getItemCount() {
        return evaluationInfoList.size();
    }

    /**
     * Returns the entry's data type unchanged; onCreateViewHolder accepts only 0 and 1.
     */
    public int getItemViewType(int position) {

        return evaluationInfoList.get(position).getDataType();
    }

    /**
     * Finds each comment-row view once per holder. It also wires click handlers that read the path
     * string from the tapped view's tag, set during binding.
     */
    private class FoodCommentViewHolder extends BaseRecycleViewHolder {
        public TextView tvPhone, tvCommentDate;
        public EmojiconTextView tvComment;
        public RatingBar rbComment;
        public ImageView iv_rate_pic, iv_rate_pic2, iv_rate_pic3;
        public CircularImage ciUserHead;
        public LinearLayout llReplyContainer;

        public FoodCommentViewHolder(View itemView) {
            super(itemView);
            ciUserHead = (CircularImage) itemView.findViewById(R.id.iv_user_headpic);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_user_account);
            tvComment = (EmojiconTextView) itemView.findViewById(R.id.tv_user_rate_desc);
            iv_rate_pic = (ImageView) itemView.findViewById(R.id.iv_rating_pic1);
            iv_rate_pic2 = (ImageView) itemView.findViewById(R.id.iv_rating_pic2);
            iv_rate_pic3 = (ImageView) itemView.findViewById(R.id.iv_rating_pic3);
            tvCommentDate = (TextView) itemView.findViewById(R.id.tv_user_rate_time);
            rbComment = (RatingBar) itemView.findViewById(R.id.rb_user_rating);
            llReplyContainer = (LinearLayout) itemView.findViewById(R.id.ll_container_rate_reply);
            // Avatar and first image both report index 0. The second and third slots report 1 and
            // 2, matching their positions in the split path list.
            ciUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths,0);
                }
            });
            iv_rate_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths,0);
                }
            });
            iv_rate_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths,1);
                }
            });
            iv_rate_pic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths,2);
                }
            });
        }
    }

    /**
     * Forces fake bold for both drawing and measuring, so the measured width includes the bold
     * glyphs. Because it is built with Typeface.NORMAL, fake bold is its only visible effect, and
     * the remaining overrides just delegate to StyleSpan.
     */
    private class MyStyleSpan extends StyleSpan {
        public MyStyleSpan(int style) {
            super(style);
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public int getSpanTypeId() {
            return super.getSpanTypeId();
        }

        @Override
        public int getStyle() {
            return super.getStyle();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Set before calling super so the bold flag applies within the same draw pass.
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
}
