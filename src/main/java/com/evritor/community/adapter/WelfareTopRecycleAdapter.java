/*
 * Shows the welfare home page's top entries. Each WelfareBean becomes one row with a title and an
 * icon, loaded through GlideUtil with a placeholder. The list given to the constructor or to
 * setWelfareBeanList is used as is and must be non-null before the RecyclerView counts items. One
 * shared click listener is set on every row, and the row's bean is stored as its tag, so the
 * listener can find which entry was tapped.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.data.WelfareBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 福利首页头部
 */

public class WelfareTopRecycleAdapter extends RecyclerView.Adapter{
    /**
     * Fragment passed to the image loader.
     */
    private Fragment root;
    private View.OnClickListener mClickListener;
    private List<WelfareBean> mWelfareBeanList;

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row.
     */
    public void setWelfareBeanList(List<WelfareBean> welfareBeanList) {
        this.mWelfareBeanList = welfareBeanList;
        notifyDataSetChanged();
    }

    public WelfareTopRecycleAdapter(Fragment root, List<WelfareBean> welfareBean) {
        this.root=root;
        this.mWelfareBeanList =welfareBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_welfare_top, null);
        return new WelfareTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelfareTopViewHolder welfareTopViewHolder= (WelfareTopViewHolder) holder;
        WelfareBean bean = mWelfareBeanList.get(position);
        welfareTopViewHolder.tvTitleWelfare.setText(bean.getName());
        GlideUtil.loadPic(root,bean.getIconUrl(),welfareTopViewHolder.imgWelfare, R.drawable.pic_smallpicplaceholder);
        // Set again on each bind, so a changed listener reaches rows as they are rebound.
        welfareTopViewHolder.setOnClick(mClickListener);
        welfareTopViewHolder.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return mWelfareBeanList.size();
    }

    /**
     * root here is the row view; it shadows the adapter's fragment field of the same name.
     */
    class WelfareTopViewHolder extends BaseRecycleViewHolder {
        public View root;
        @BindView(R.id.img_welfare)
        ImageView imgWelfare;
        @BindView(R.id.tv_title_welfare)
        TextView tvTitleWelfare;

        public WelfareTopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.root=itemView;
        }
        public void setOnClick(View.OnClickListener clickListener){
            root.setOnClickListener(clickListener);
        }
        public void setTag(WelfareBean welfareBean){
            root.setTag(welfareBean);
        }
    }
}
