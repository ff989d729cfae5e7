/*
 * Lists appointment records plus a footer, and each item's dataType doubles as its view type: 0
 * inflates a record row, 1 the footer. Click and long-click listeners come from outside and find
 * their record through the row tag. After the caller removes a record with delete(), the adapter
 * tells its listener whether any records remain.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 预约记录列表:dataType 0 为记录行(行的tag是该记录,点击查看、长按删除),1 为列表脚
 */
public class SubscribeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnDeleteCompletedListener {
        void onDeleteCompleted(boolean isEmpty);
    }

    private List<RetSubScribeList.SubScribeInfo> mList;
    private View.OnClickListener mItemOnClickListener;
    private View.OnLongClickListener mDeleteListener;
    private OnDeleteCompletedListener mOnDeleteCompletedListener;

    public void setList(List<RetSubScribeList.SubScribeInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(View.OnClickListener listener) {
        mItemOnClickListener = listener;
    }

    public void setDeleteListener(View.OnLongClickListener listener) {
        mDeleteListener = listener;
    }

    public void setOnDeleteCompletedListener(OnDeleteCompletedListener listener) {
        mOnDeleteCompletedListener = listener;
    }

    /** 删掉这条记录;删完后回调是否已没有记录 */
    public void delete(RetSubScribeList.SubScribeInfo info) {
        // indexOf relies on the record's equals. A record that is not found, or a null list, is
        // ignored and no callback fires.
        int index = mList == null ? -1 : mList.indexOf(info);
        if (index < 0) {
            return;
        }
        mList.remove(index);
        // Removes just that row with an animation instead of rebinding the whole list.
        notifyItemRemoved(index);
        boolean empty = true;
        // Only dataType 0 entries count as records. A list left with just the footer, or an empty
        // list, reports empty as true.
        for (RetSubScribeList.SubScribeInfo item : mList) {
            empty &= item.getDataType() != 0;
        }
        if (mOnDeleteCompletedListener != null) {
            mOnDeleteCompletedListener.onDeleteCompleted(empty);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new BaseRecycleViewHolder(inflater.inflate(R.layout.layout_list_item_subscribe, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (holder instanceof RecyclerViewFootViewHolder) {
            return;
        }
        RetSubScribeList.SubScribeInfo info = mList.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_subscibe_num)).setText(info.getSource());
        ((TextView) v.findViewById(R.id.tv_subscibe_name)).setText(info.getSubject());
        ((TextView) v.findViewById(R.id.tv_subscibe_date)).setText(Utils.formatTime2Date(info.getSubscribeTime()));
        ((TextView) v.findViewById(R.id.tv_subscibe_status)).setText(info.getStatus());
        // The tag lets the shared listeners tell which record was tapped or long-pressed.
        v.setTag(info);
        v.setOnClickListener(mItemOnClickListener);
        v.setOnLongClickListener(mDeleteListener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any dataType other than 1 falls through to the record layout in onCreateViewHolder.
        return mList.get(position).getDataType();
    }
}
