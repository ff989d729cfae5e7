/*
 * Shows a list of red-flower records in a RecyclerView, with a footer row for any item whose data
 * type is 1. setList swaps in the data (an empty list for null) and refreshes it. getItemViewType
 * reads each bean's data type, onCreateViewHolder inflates the matching row or footer, and
 * onBindViewHolder fills only record rows. The two click listeners are read when a row holder is
 * built, so set them before the list first lays out. Each bound row stores its bean as a view tag
 * so those listeners can tell which record was tapped.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RedFlowerNewListBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RedFlowerNewListAdapter extends RecyclerView.Adapter {

    public static final String TAG = "RedFlowerNewListAdapter";
    /**
     * Never null after construction, because setList replaces null with an empty list, so
     * getItemCount and get need no null check.
     */
    private List<RedFlowerNewListBean> mList;
    private Context mContext;
    private View.OnClickListener giveOneClickListener;
    private View.OnClickListener itemOnClickListener;

    public RedFlowerNewListAdapter(Context context) {
        super();
        setList(null);
        mContext = context;
    }

    public void setList(List<RedFlowerNewListBean> list) {
        // The caller's list is held as given, not copied, so later changes to it show only after
        // another notify call.
        mList = (list == null) ? new ArrayList<RedFlowerNewListBean>() : list;
        notifyDataSetChanged();
    }

    public void setGiveOneClickListener(View.OnClickListener giveOneClickListener) {
        this.giveOneClickListener = giveOneClickListener;
    }

    public void setItemOnClickListener(View.OnClickListener itemOnClickListene) {
        this.itemOnClickListener = itemOnClickListene;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseRecycleViewHolder viewHolder = null;
        View view = null;
        if (viewType == 0) {
            // Inflated with no parent, so the root's XML layout params are not applied; the next
            // lines set full width and content height instead.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_red_flower_new_list, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new NewRedFlowerViewHolder(view);
        } else if (1 == viewType) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_foot_recyclerview, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            // Only data types 0 (record row) and 1 (footer) are handled; any other value from
            // getDataType fails here.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewRedFlowerViewHolder) {
            // Footer holders skip this block and bind nothing, so the footer layout shows its own
            // content.
            RedFlowerNewListBean info = mList.get(position);
            NewRedFlowerViewHolder viewHolder = ((NewRedFlowerViewHolder) holder);
            if (info != null) {
                //设置头像
                if (!TextUtils.isEmpty(info.getHeadPhoto())) {
                    GlideUtil.loadPic(mContext, info.getHeadPhoto(), viewHolder.mIvServiceIcon);
                } else {
                    viewHolder.mIvServiceIcon.setImageResource(R.drawable.pic_headplaceholder);
                }

                String userName = info.getUserName();
                String giveBy = info.getGiveBy();
                String recordNum = info.getRecordNum();
                String message = info.getMessage();
                //设置消息
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(giveBy) && !TextUtils.isEmpty(recordNum)) {
                    // For user "A", giver "B" and count "3" this builds "A 收到B送的3朵小红花"; the next
                    // spans give "A" (index 0 to 1) the first color and everything after it black.
                    String content = userName + " 收到" + giveBy + "送的" + recordNum + "朵小红花";
                    SpannableStringBuilder style = new SpannableStringBuilder(content);
                    style.setSpan(new ForegroundColorSpan(0xff384a79), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(0xff000000), userName.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.mTvConsumerName.setText(style);


                    //设置留言
                    if (!TextUtils.isEmpty(message)) {
                        ViewUtil.visiable(viewHolder.mTvConsumerMessage);
                        String message_content = giveBy + mContext.getString(R.string.leave_message) + message;
                        SpannableStringBuilder message_style = new SpannableStringBuilder(message_content);
                        // The end index giveBy.length() + 2 covers the giver's name plus the first
                        // two characters that follow it. Because message is non-empty, the text is
                        // always at least one character longer than the giver's name plus the
                        // leave_message string. The index therefore stays in range as long as that
                        // string is not empty.
                        message_style.setSpan(new ForegroundColorSpan(0xff384a79), 0, giveBy.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        message_style.setSpan(new ForegroundColorSpan(0xff000000), giveBy.length() + 2, message_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        viewHolder.mTvConsumerMessage.setText(message_style);
                    } else {
                        ViewUtil.gone(viewHolder.mTvConsumerMessage);
                    }

                }

                // Tags both the row and the give-one button on every bind, since holders are
                // reused for other positions.
                viewHolder.settag(info);
                LogUtils.i(TAG, info.toString());

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's data type selects the holder kind in onCreateViewHolder: 0 for a record row,
        // 1 for the footer.
        return mList.get(position).getDataType();
    }

    /**
     * Holds the views of one record row and wires the adapter's two click listeners to them once,
     * when the holder is created.
     */
    private class NewRedFlowerViewHolder extends BaseRecycleViewHolder {

        //头像
        public CircleImageView mIvServiceIcon;
        //收到红花的消息
        public TextView mTvConsumerName;
        //赠送人的留言
        public TextView mTvConsumerMessage;
        //点击送1朵红花按钮控件
        public LinearLayout mLLGiveOne;

        private View rootView;

        public NewRedFlowerViewHolder(View itemView) {
            super(itemView);
            mIvServiceIcon = (CircleImageView) itemView.findViewById(R.id.iv_service_icon);
            mTvConsumerName = (TextView) itemView.findViewById(R.id.tv_consumer_name);
            mTvConsumerMessage = (TextView) itemView.findViewById(R.id.tv_consumer_message);
            mLLGiveOne = (LinearLayout) itemView.findViewById(R.id.ll_give_one);

            rootView = itemView;
            // 监听
            rootView.setOnClickListener(itemOnClickListener);
            mLLGiveOne.setOnClickListener(giveOneClickListener);
        }


        //在 holder 和 数据间建立联系
        public void settag(RedFlowerNewListBean info) {
            rootView.setTag(info);
            mLLGiveOne.setTag(info);
        }

    }
}
