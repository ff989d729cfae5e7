/*
 * Shows filter labels as centered text views in a RecyclerView and colors selected ones
 * differently. A caller supplies the labels with setDetailFilterList and one shared click listener
 * with setSelectDetailFilterListener. Each bound view carries its label as its tag, so the
 * listener can tell which label was tapped.
 */
package com.evritor.community.supero.sharespace;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室筛选标签,选中的高亮;标签的tag是该标签数据
 */
public class FiltrateMeetRoomAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    private final Activity root;
    private List<FiltrateMeetRoomBean.LabelBean> mList = new ArrayList<>();
    private View.OnClickListener mSelectListener;

    public FiltrateMeetRoomAdapter(Activity root) {
        this.root = root;
    }

    /**
     * Null becomes an empty list so getItemCount returns 0 instead of throwing; the given list is
     * kept by reference, so later changes to it need another notify call.
     */
    public void setDetailFilterList(List<FiltrateMeetRoomBean.LabelBean> list) {
        mList = list == null ? new ArrayList<FiltrateMeetRoomBean.LabelBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Nothing is rebound here, so only rows bound after this call get the new listener.
     */
    public void setSelectDetailFilterListener(View.OnClickListener listener) {
        mSelectListener = listener;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(root);
        // Converts 8 dp to pixels and truncates; at density 1.5 this gives 12 px on every side.
        int pad = (int) (8 * root.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        return new BaseRecycleViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        FiltrateMeetRoomBean.LabelBean label = mList.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(label.getObjectName());
        // Color is set on every bind because a recycled view would otherwise keep the color of the
        // label it showed before.
        tv.setTextColor(label.isSelect() ? 0xFFFF7E00 : 0xFF333333);
        // The tag is the label object itself, which the shared listener uses to find the tapped
        // item.
        tv.setTag(label);
        tv.setOnClickListener(mSelectListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
