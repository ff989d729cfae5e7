/*
 * Binds StationBean items to a RecyclerView and picks each row's layout from the bean's dataType:
 * 1 gives a footer, any other value gives a station row. A station row stores its bean as the tag
 * of both the row and its book button. One shared click listener is set on both, and it reads the
 * tag to learn which station was tapped.
 */
package com.evritor.community.ework2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.adapter.BaseRecycleViewHolder;
import com.evritor.community.adapter.RecyclerViewFootViewHolder;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 工位列表:dataType 0 为工位行(行和预订按钮的tag是该工位),1 为列表脚
 */
public class StationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<StationBean> mList;
    private View.OnClickListener mClickListener;

    public StationRecyclerAdapter(List<StationBean> list) {
        mList = list;
    }

    /**
     * Replaces the list reference and redraws every row; changes made later to the same list
     * appear only after another notify call.
     */
    public void setStationList(List<StationBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Rows bound before this call keep the listener they already had.
     */
    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new RecyclerViewFootViewHolder(inflater.inflate(R.layout.layout_foot_recyclerview, parent, false));
        }
        return new BaseRecycleViewHolder(inflater.inflate(R.layout.layout_item_site, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewFootViewHolder) {
            return;
        }
        StationBean bean = mList.get(position);
        View v = holder.itemView;
        GlideUtil.loadPic(v.getContext(), bean.getHouseImage(), (ImageView) v.findViewById(R.id.iv_pic), R.drawable.pic_smallpicplaceholder);
        ((TextView) v.findViewById(R.id.tv_name)).setText(bean.getHouseName());
        ((TextView) v.findViewById(R.id.tv_price)).setText("\u00a5 " + bean.getPrice());
        ((TextView) v.findViewById(R.id.tv_unit)).setText(bean.getCommonHouseBean() != null ? bean.getCommonHouseBean().getUnit() : "");
        ((TextView) v.findViewById(R.id.tv_addr)).setText(bean.getHouseAddr());
        // All five tag views are hidden on every bind, so no row shows tags.
        for (int id : new int[]{R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3, R.id.tv_tag_4, R.id.tv_tag_5}) {
            v.findViewById(id).setVisibility(View.GONE);
        }
        View book = v.findViewById(R.id.btn_book);
        v.setTag(bean);
        book.setTag(bean);
        v.setOnClickListener(mClickListener);
        book.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats 1 as the footer, so the footer must be a bean with that
        // dataType inside the list itself.
        return mList.get(position).getDataType();
    }
}
