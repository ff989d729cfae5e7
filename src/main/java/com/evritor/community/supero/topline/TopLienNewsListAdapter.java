/*
 * Shows headline news items in a RecyclerView, with a second row type used as a footer. Each
 * bean's getViewType picks the row: 0 inflates a news row, 1 a footer, and any other value throws.
 * News rows load a picture, title, type name and formatted publish time, show a play icon for
 * types "1" and "2", and store the bean as the row's tag. One shared click listener can then tell
 * from the tag which item was tapped.
 */
package com.evritor.community.supero.topline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class TopLienNewsListAdapter extends RecyclerView.Adapter {

    /**
     * Never null, because setList swaps null for an empty list, so the size and get calls below
     * need no null check.
     */
    private List<TopLineContentListBean> mList;
    private Context mContext;
    private View.OnClickListener itemOnClickListener;


    public TopLienNewsListAdapter(Context context) {
        // Runs before mContext is assigned; setList only stores the list and notifies, so this
        // order causes no problem.
        this.setList(null);
        this.mContext = context;
    }

    public void setList(List<TopLineContentListBean> list) {
        // The caller's list is kept by reference, so later changes to it appear only after another
        // notify call.
        mList = list == null ? new ArrayList<TopLineContentListBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Must be set before rows are created. Each news holder attaches it in its constructor, so a
     * later call does not reach holders that already exist.
     */
    public void setItemOnClickListener(View.OnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecycleViewHolder holder;

        if (viewType == 0) {
            // Inflated without a parent, so the row gets no layout params from the RecyclerView;
            // they are set by hand to full width and wrapped height.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recyclerview_item_top_line_content, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new NewRedFlowerViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer rows are left as inflated; only news rows are bound.
        if (holder instanceof NewRedFlowerViewHolder) {
            TopLineContentListBean info = mList.get(position);
            NewRedFlowerViewHolder viewHolder = (NewRedFlowerViewHolder) holder;

            GlideUtil.loadPic(mContext, info.getShowData().getConver(), viewHolder.mIvNewsLogo, R.drawable.pic_smallpicplaceholder_home);
            viewHolder.mTvTitle.setText(info.getShowData().getTitle());

            viewHolder.mTvNewsTypeName.setText(info.getShowData().getNewsTypeName());
            viewHolder.mTvPublishTime.setText(Utils.convertTime(info.getShowData().getPublishTime()));

            // The type is compared as a string, so only exactly "1" or "2" shows the play icon,
            // and null or any other value hides it.
            if ("1".equals(info.getShowData().getType()) || "2".equals(info.getShowData().getType())) {
                ViewUtil.visiable(viewHolder.mIvPlayer);
            } else {
                ViewUtil.gone(viewHolder.mIvPlayer);
            }
            // Rebinding overwrites the tag, so a recycled row always reports the item it currently
            // shows.
            viewHolder.settag(info);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1 for every item, or onCreateViewHolder throws.
        return mList.get(position).getViewType();
    }

    //新闻条目
    private class NewRedFlowerViewHolder extends BaseRecycleViewHolder {
        private View rootView;
        public ImageView mIvNewsLogo;
        public ImageView mIvPlayer;
        public TextView mTvTitle;
        public TextView mTvNewsTypeName;
        public TextView mTvPublishTime;

        public void settag(TopLineContentListBean info) {
            rootView.setTag(info);
        }

        public NewRedFlowerViewHolder(View custom) {
            super(custom);

            this.mIvNewsLogo = (ImageView) custom.findViewById(R.id.iv_news_logo);
            this.mIvPlayer = (ImageView) custom.findViewById(R.id.iv_player);
            this.mTvTitle = (TextView) custom.findViewById(R.id.tv_title);
            this.mTvNewsTypeName = (TextView) custom.findViewById(R.id.tv_news_type_Name);
            this.mTvPublishTime = (TextView) custom.findViewById(R.id.tv_publish_time);

            rootView = custom;
            rootView.setOnClickListener(itemOnClickListener);
        }
    }
}
