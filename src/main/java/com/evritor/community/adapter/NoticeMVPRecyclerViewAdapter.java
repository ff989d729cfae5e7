/*
 * RecyclerView adapter for notice rows plus footer rows, built through dependency injection with
 * the hosting activity. setList swaps the data and redraws, and each entry's data type picks the
 * notice layout (0) or the footer (1). Binding fills the time, title, image and importance marks,
 * then stores the NoticeInfo on the image view under R.id.tag_pic_detail. The click listener, set
 * once per holder, reads that tag back and forwards the notice to OnNoticeItemClickListener.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetNotice;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NoticeMVPRecyclerViewAdapter extends RecyclerView.Adapter {
    private final String TAG = "NoticeRecyclerViewAdapter";
    /**
     * Starts as the immutable empty list, so the count is 0 before setList. setList replaces this
     * list rather than changing it.
     */
    private List<RetNotice.NoticeInfo> mList = Collections.emptyList();
    private Activity mContext;
    /**
     * Read at click time, not when the holder is made, so it can be set after rows exist.
     */
    private OnNoticeItemClickListener mItemClickListener;

    @Inject
    public NoticeMVPRecyclerViewAdapter(Activity activity) {
        mContext = activity;

    }

    public void setList(List<RetNotice.NoticeInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnNoticeItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public interface OnNoticeItemClickListener {

        void onNoticeItemClicked(RetNotice.NoticeInfo noticeInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder returnViewHolder;
        // Inflating with a null parent leaves the view without layout params from its parent, so
        // full-width, wrap-content params are set by hand here.
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_item_notice, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            returnViewHolder = new NoticeViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_foot_recyclerview, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            returnViewHolder = new RecyclerViewFootViewHolder(view);

        } else {
            throw new RuntimeException(
                    "there is no type that matches the type " + viewType);
        }
        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Footer holders get no data.
        if (viewHolder instanceof NoticeViewHolder) {
            RetNotice.NoticeInfo noticeInfo = mList.get(position);
            NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
            // parseLong throws when createTime is not a decimal number.
            holder.tv_time
                    .setText(Utils.convertTime(Long.parseLong(noticeInfo.getCreateTime())));
            holder.tv_title.setText(noticeInfo.getAnnouncementName() + noticeInfo.getTitle());
            GlideUtil.loadPic(mContext, noticeInfo.getImages(),
                    holder.iv_pic, R.drawable.pic_logo);
            // Degree "1" shows the separate tag view and keeps the text label gone, though its
            // text is still set; any other degree hides both.
            if (noticeInfo.getImportantDegree().equals("1")) {
                holder.tv_degree.setVisibility(View.GONE);
                holder.tag_degree.setVisibility(View.VISIBLE);
                holder.tv_degree
                        .setText(Utils.getDegreeStr(noticeInfo.getImportantDegree()));
            } else {
                holder.tv_degree.setVisibility(View.GONE);
                holder.tag_degree.setVisibility(View.GONE);
            }
            // The tag is overwritten on every bind, so a click on a recycled holder always reports
            // the notice it currently shows.
            holder.iv_pic.setTag(R.id.tag_pic_detail, noticeInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getDataType must return 0 or 1; any other value makes onCreateViewHolder throw.
        return mList.get(position).getDataType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class NoticeViewHolder extends BaseRecycleViewHolder {
        public TextView tv_time;
        public ImageView iv_pic;
        public TextView tv_title;
        public TextView tv_degree;
        public View tag_degree;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_notice_time);
            this.iv_pic = (ImageView) itemView.findViewById(R.id.iv_notice_pic);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            this.tv_degree = (TextView) itemView.findViewById(R.id.tv_notice_degree);
            this.tag_degree = itemView.findViewById(R.id.view_tag_high_degree);
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null tag, as on a click before any bind, or an unset listener makes the
                    // click do nothing.
                    RetNotice.NoticeInfo noticeInfo = (RetNotice.NoticeInfo)v.getTag(R.id.tag_pic_detail);
                    if (null != noticeInfo && null != mItemClickListener) {
                        mItemClickListener.onNoticeItemClicked(noticeInfo);
                    }
                }
            });
        }

    }



}
