/*
 * Lists the user's collected flats, each with picture, price, name, room type and a reserve
 * button, plus footer rows. The row kind is taken from each item's data type: 0 inflates the
 * collection item layout and 1 the footer layout. Every row's reserve button shares one click
 * listener and carries its row's item as the tag, so the listener can tell which flat was chosen.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class CollectionRecyclerViewAdapter extends RecyclerView.Adapter {


    /**
     * May stay null until setList is called; getItemCount then reports 0.
     */
    private List<RetFlatCollectionList.FlatCollectionInfo> mList;
    /**
     * Context passed to GlideUtil when loading each row's picture.
     */
    private Activity rootActivity;
    private View.OnClickListener mListener;

    public CollectionRecyclerViewAdapter(Activity activity) {
        rootActivity = activity;
    }

    /**
     * Does not notify the RecyclerView; callers must trigger a refresh after swapping the list.
     */
    public void setList(List<RetFlatCollectionList.FlatCollectionInfo> list) {
        mList = list;
    }

    /**
     * Read when each ListViewHolder is built, so it has to be set before rows are created.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder vh;
        // viewType is the item's data type, so any value other than 0 or 1 throws.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_collection, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new ListViewHolder(v);
        } else if (1 == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new RecyclerViewFootViewHolder(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RetFlatCollectionList.FlatCollectionInfo info = mList.get(position);
        // Only data-type 0 rows are bound; footer rows keep their inflated content.
        if (info != null && info.getDataType() == 0) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Tagging the button lets the shared mListener recover which flat it belongs to.
            listViewHolder.btn_reserve.setTag(info);
            GlideUtil.loadPic(rootActivity, info.getImgPath(), listViewHolder.iv_pic, R.drawable.pic_smallpicplaceholder);
            listViewHolder.tv_price.setText(info.getRoomPrice());
            listViewHolder.tv_name.setText(info.getRoomName());
            // Utils.getRoomType turns the stored room type into the text that is shown.
            listViewHolder.tv_type.setText(Utils.getRoomType(info.getRoomType()));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getDataType();
    }

    private class ListViewHolder extends BaseRecycleViewHolder {
        public ImageView iv_pic;
        public TextView tv_price;
        public TextView tv_name;
        public TextView tv_type;
        public Button btn_reserve;
        public View rootView;

        public ListViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_price = itemView.findViewById(R.id.tv_flat_price);
            tv_name = itemView.findViewById(R.id.tv_flat_name);
            tv_type = itemView.findViewById(R.id.tv_flat_type);
            btn_reserve = itemView.findViewById(R.id.btn_reserve);
            rootView = itemView;
            btn_reserve.setOnClickListener(mListener);
        }
    }
}
