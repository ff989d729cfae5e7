/*
 * Lists RetFlatList.FlatInfo entries for a Fragment, with each entry's getDataType selecting a
 * rental card (0) or a loading footer (1). setList replaces the data and refreshes the view.
 * onBindViewHolder fills a card with picture, price, two tag lines built by Utils.getRoomTags,
 * name, type text from Utils.getRoomType and like count. The whole card is clickable through the
 * listener from setOnClickListener, and the card's root view carries its FlatInfo as tag for that
 * listener to read.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetFlatList;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/*
* 房屋租售列表数据显示适配器
* */
public class FlatRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Null until setList or getList is called; getItemCount treats null as empty, and getList
     * replaces it with an empty list.
     */
    private List<RetFlatList.FlatInfo> mList; // 列表数据

    /**
     * Read only once per holder, in FlatListViewHolder's constructor, so it must be set before
     * cards are created; existing holders keep the older listener.
     */
    private View.OnClickListener mListener;

    private Fragment fragment;

    public FlatRecyclerViewAdapter(Fragment root) {
        this.fragment = root;
    }

    public void setList(List<RetFlatList.FlatInfo> list) {
        // The list is held by reference, so callers who change it through getList must still
        // notify the adapter.
        mList = list;
        this.notifyDataSetChanged();
    }

    public List<RetFlatList.FlatInfo> getList() {
        // Creating the list here lets callers add to it before any setList; no notify follows, so
        // the view is not refreshed by this call.
        if(mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setOnClickListener(View.OnClickListener l) {
        this.mListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (viewType == 0) {//数据
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_recycle_item_flat, parent, false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new FlatListViewHolder(itemView);
        } else if (1 == viewType) {//列表加载
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_foot_recyclerview, parent, false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new RecyclerViewFootViewHolder(itemView);
        } else {
            // Any data type other than 0 or 1 fails here, when the holder is created.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FlatListViewHolder) {
            RetFlatList.FlatInfo model = mList.get(position); // 数据
            // A null entry returns early, leaving the reused card showing whatever it was last
            // bound to.
            if(model == null) {
                return;
            }
            FlatListViewHolder temp = (FlatListViewHolder) holder;

            // The FlatInfo is stored on the same view that carries the click listener, so the
            // listener can recover the tapped entry.
            temp.rootView.setTag(model);
            GlideUtil.loadPic(fragment, model.getImgPath(), temp.iv_pic,
                    R.drawable.pic_smallpicplaceholder);
            temp.tv_price.setText(model.getRoomPrice());
            temp.tv_custom_tags.setText(Utils.getRoomTags(model.getCustomTags()));
            temp.tv_common_tags.setText(Utils.getRoomTags(model.getCommonTags()));
            temp.tv_name.setText(model.getRoomName());
            temp.tv_type.setText(Utils.getRoomType(model.getRoomType()));
            temp.tv_like.setText(model.getRoomLike());
        }
    }

    @Override
    public int getItemCount() {
        // Null counts as zero items, so the RecyclerView can lay out before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's data type is used directly as the view type, so the footer is an entry with
        // data type 1 inside the list.
        return mList.get(position).getDataType();
    }

    // 数据
    private class FlatListViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        public ImageView iv_pic;
        public TextView tv_price;
        public TextView tv_custom_tags;
        public TextView tv_common_tags;
        public TextView tv_name;
        public TextView tv_type;
        public TextView tv_like;

        public FlatListViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_flat_pic);
            tv_price = (TextView) itemView.findViewById(R.id.tv_flat_price);
            tv_custom_tags = (TextView) itemView.findViewById(R.id.tv_custom_tags);
            tv_common_tags = (TextView) itemView.findViewById(R.id.tv_common_tags);
            tv_name = (TextView) itemView.findViewById(R.id.tv_flat_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_flat_type);
            tv_like = (TextView) itemView.findViewById(R.id.tv_flat_like);
            rootView = itemView;

            // Attached at creation rather than during binding; the tag set in onBindViewHolder
            // tells the listener which entry was tapped.
            rootView.setOnClickListener(mListener);
        }
    }
}
