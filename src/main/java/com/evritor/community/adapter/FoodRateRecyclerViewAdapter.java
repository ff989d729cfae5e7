/*
 * Shows a list of food evaluations in a RecyclerView, where each entry's getDataType picks a
 * comment row (0) or a footer row (1). setList swaps the backing list and refreshes it.
 * onCreateViewHolder inflates the row for each type, and onBindViewHolder fills comment rows with
 * the avatar, phone, text, rating, up to three pictures, replies and date. The avatar and picture
 * views carry an image string in a view tag. Their click handlers pass that string and a fixed
 * index to the listener given to setLookCommentPicListener, which must be set before any of them
 * is tapped.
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
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class FoodRateRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, which is never null after construction because setList(null) swaps null for an
     * empty list. Footer entries sit in this list too, so its size is the full item count.
     */
    private List<RetFoodDetails.EvaluationInfo> evaluationInfoList;
    private Activity rootActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Font applied to reply lines. It stays null if the asset fails to load, and replies then keep
     * the default font.
     */
    private Typeface mTypeface;
    /**
     * 评论图片的放大监听
     */
    private LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener;


    public FoodRateRecyclerViewAdapter(Activity activity) {

        rootActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        // typeFace
        try {
            // Loading can throw when the asset is missing or unreadable. The exception is caught
            // so the adapter is still built, with mTypeface left null.
            mTypeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/LantingXihei.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts with an empty list so getItemCount and getItemViewType work before any data
        // arrives.
        setList(null);

    }


    /**
     * A non-null list is kept by reference, so later edits by the caller show up at the next
     * refresh.
     */
    public void setList(List<RetFoodDetails.EvaluationInfo> joinInfoList) {

        if (joinInfoList == null) {
            evaluationInfoList = new ArrayList<RetFoodDetails.EvaluationInfo>();
        } else {
            evaluationInfoList = joinInfoList;
        }

        notifyDataSetChanged();
    }


    /**
     * Returns the same list the adapter reads, so adding to it changes what is shown once a notify
     * call follows.
     */
    public List<RetFoodDetails.EvaluationInfo> getList() {
        if (evaluationInfoList == null) {
            evaluationInfoList = new ArrayList<>();
        }
        return evaluationInfoList;
    }


    public void setLookCommentPicListener(LookCommentPicActivity.ILookCommentPicListener lookCommentPicListener) {
        this.lookCommentPicListener = lookCommentPicListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder baseRecycleViewHolder = null;
        View view = null;
        // Type 0 is a comment row and type 1 is a footer row. Any other dataType throws, so every
        // entry must carry one of these two values.
        if (viewType == 0) {
            view = mLayoutInflater.inflate(R.layout.layout_recycle_item_food_rate, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            baseRecycleViewHolder = new FoodCommentViewHolder(view);
        } else if (1 == viewType) {
            view = mLayoutInflater.inflate(R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            baseRecycleViewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return baseRecycleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched for every position, footers included, but only comment holders use
        // it.
        RetFoodDetails.EvaluationInfo food = evaluationInfoList.get(position);
        if (holder instanceof FoodCommentViewHolder) {
            final FoodCommentViewHolder viewHolder = (FoodCommentViewHolder) holder;
            //加载图片
            GlideUtil.loadPic(rootActivity, food.getUserImage(), viewHolder.ciUserHead, R.drawable.pic_headplaceholder);
            // The avatar tag holds the user image path, and the avatar click handler sends it with
            // index 0.
            viewHolder.ciUserHead.setTag(R.id.tag_pic_detail, food.getUserImage());
            viewHolder.tvPhone.setText(food.getTel());
            //评论内容
            if (TextUtils.isEmpty(food.getEvaluationContent())) {
                ViewUtil.gone(viewHolder.tvComment);
            } else {
                ViewUtil.visiable(viewHolder.tvComment);
                viewHolder.tvComment.setText(food.getEvaluationContent());
            }
            viewHolder.rbComment.setRating(food.getEvaluationVal());
            //图片处理
            //先拿到图片的路径数组
            String[] commentPics = null;
            //图片数量
            int picLenth = 0;
            // When the image string is empty, commentPics stays null and picLenth stays 0, which
            // selects the first branch below.
            if (!TextUtils.isEmpty(food.getEvaluationImage())) {
                // splitImage turns the stored string into an array of paths. For example, a string
                // that splits into 4 paths gives picLenth 4 and takes the >= 3 branch.
                commentPics = UploadAdapter.splitImage(food.getEvaluationImage());
                picLenth = commentPics.length;
            }
            // Only the first three pictures are shown; with more than 3, the last branch shows
            // the first three.
            if (commentPics == null || picLenth == 0) {
                // Every branch sets the visibility of all three views, because a recycled holder
                // may still show pictures from an earlier entry.
                ViewUtil.gone(viewHolder.iv_rate_pic);
                ViewUtil.gone(viewHolder.iv_rate_pic2);
                ViewUtil.gone(viewHolder.iv_rate_pic3);
            } else if (picLenth == 1) {
                ViewUtil.visiable(viewHolder.iv_rate_pic);
                ViewUtil.gone(viewHolder.iv_rate_pic2);
                ViewUtil.gone(viewHolder.iv_rate_pic3);
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[0], viewHolder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                // The tag holds the whole evaluation image string, not the single path. The click
                // index (0, 1 or 2) marks which picture in that string this view stands for.
                viewHolder.iv_rate_pic.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
            } else if (picLenth == 2) {
                ViewUtil.visiable(viewHolder.iv_rate_pic);
                ViewUtil.visiable(viewHolder.iv_rate_pic2);
                ViewUtil.gone(viewHolder.iv_rate_pic3);
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[0], viewHolder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                viewHolder.iv_rate_pic.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[1], viewHolder.iv_rate_pic2, R.drawable.pic_smallpicplaceholder);
                viewHolder.iv_rate_pic2.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
            } else if (picLenth >= 3) {
                ViewUtil.visiable(viewHolder.iv_rate_pic);
                ViewUtil.visiable(viewHolder.iv_rate_pic2);
                ViewUtil.visiable(viewHolder.iv_rate_pic3);
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[0], viewHolder.iv_rate_pic, R.drawable.pic_smallpicplaceholder);
                viewHolder.iv_rate_pic.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[1], viewHolder.iv_rate_pic2, R.drawable.pic_smallpicplaceholder);
                viewHolder.iv_rate_pic2.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
                //加载图片
                GlideUtil.loadPic(rootActivity, commentPics[2], viewHolder.iv_rate_pic3, R.drawable.pic_smallpicplaceholder);
                viewHolder.iv_rate_pic3.setTag(R.id.tag_pic_detail, food.getEvaluationImage());
            }
            List<AppraisalReplyModel> appraisalReplyModels = food.getAppraisalReplyList();
            if (appraisalReplyModels == null || appraisalReplyModels.isEmpty()) {
                // When there are no replies the container is only hidden, so views from an earlier
                // entry may remain inside it, unseen.
                ViewUtil.gone(viewHolder.llReplyContainer);
            } else {
                ViewUtil.visiable(viewHolder.llReplyContainer);
                // Clears the reply views left from the entry this recycled holder showed last.
                // Without this, replies would pile up on each bind.
                viewHolder.llReplyContainer.removeAllViews();
                for (int i = 0; i < appraisalReplyModels.size(); i++) {
                    AppraisalReplyModel model = appraisalReplyModels.get(i);
                    TextView textView = new TextView(rootActivity);
                    textView.setTextColor(rootActivity.getResources().getColor(R.color.theme_black1));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    // The reply text is the tv_appraisal_reply format string filled with the user
                    // name first and the comment second.
                    String reply = String.format(rootActivity.getString(R.string.tv_appraisal_reply), model.getUserName(), model.getAppraisalComment());
                    viewHolder.llReplyContainer.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (mTypeface != null)
                        textView.setTypeface(mTypeface);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reply);
                    // The span runs from 0 to the name's length, so the name "Lee" covers
                    // characters 0 to 3. It matches the name only if the format string places the
                    // name at the start. MyStyleSpan is given NORMAL but draws bold through its
                    // overrides.
                    spannableStringBuilder.setSpan(new MyStyleSpan(Typeface.NORMAL), 0, model.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                    textView.setText(spannableStringBuilder);
                    // Link movement lets any clickable spans in the reply respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            viewHolder.tvCommentDate.setText(Utils.formatTime2Date(food.getCreateTime()));


        }




    }


    /**
     * 粗体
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

        /**
         * Fake bold is set on the paint before the superclass applies its style, so text is drawn
         * bold even though the style is NORMAL.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true); //加粗
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring with the same fake bold keeps the measured width equal to the drawn width.
            paint.setFakeBoldText(true); //加粗
            super.updateMeasureState(paint);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes footer entries, since they are stored in the same list.
        return evaluationInfoList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return evaluationInfoList.get(position).getDataType();
    }


    /**
     * Holder for comment rows. It looks up its views and sets click handlers once, so the handlers
     * read data from view tags set in onBindViewHolder instead of capturing a single entry.
     */
    private class FoodCommentViewHolder extends BaseRecycleViewHolder {
        public CircularImage ciUserHead;
        public TextView tvPhone;
        public EmojiconTextView tvComment;
        public ImageView iv_rate_pic;
        public ImageView iv_rate_pic2;
        public ImageView iv_rate_pic3;
        public TextView tvCommentDate;
        public RatingBar rbComment;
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
            ciUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    // The listener field is read at click time, so it may be set after holders are
                    // built, but it must be set before the first tap.
                    lookCommentPicListener.onLookPic(paths, 0);
                }
            });

            iv_rate_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths, 0);
                }
            });
            iv_rate_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    // Indices 1 and 2 on the second and third views give each view's position
                    // within the tagged image string.
                    lookCommentPicListener.onLookPic(paths, 1);
                }
            });
            iv_rate_pic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String paths = (String) v.getTag(R.id.tag_pic_detail);
                    lookCommentPicListener.onLookPic(paths, 2);
                }
            });
        }
    }
}
