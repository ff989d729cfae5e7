/*
 * Feeds a RecyclerView with industry entries; each row shows an icon loaded through GlideUtil and
 * a name, and stores the entry as the row's tag. The owning Fragment supplies data through setList
 * and a click handler through setOnClickListener. The handler is attached when a holder is
 * created, so it must be set before rows are shown. Every position reports view type 0, so rows
 * use the industry layout; type 1 builds a footer and any other type throws.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.CompanyIndustryBean;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyIndustryRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction, because setList swaps a null argument for an empty list; a
     * non-null list is kept as given rather than copied.
     */
    private List<CompanyIndustryBean> mList;
    /**
     * Read only when a holder is built, so replacing it later does not reach holders that already
     * exist.
     */
    private View.OnClickListener mListener;
    /**
     * Passed to GlideUtil.loadPic for every icon load.
     */
    private Fragment fragment;

    public CompanyIndustryRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
        setList(null);
    }

    /**
     * Replaces the whole data set and redraws every row; null clears the list. Later changes the
     * caller makes to the same list only appear after another notify call.
     */
    public void setList(List<CompanyIndustryBean> list) {
        if (list == null){
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder viewHolder;
        // View type 0 is the industry row, forced to full width and content height with
        // LinearLayout params.
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_item_company_industry, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new CompanyIndustryViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot_recyclerview, parent, false);
            // The footer gets StaggeredGridLayoutManager params because onBindViewHolder casts its
            // params to that type to set full span; other params would fail that cast.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyIndustryViewHolder) {
            CompanyIndustryViewHolder viewHolder = (CompanyIndustryViewHolder) holder;
            // Position indexes mList directly, matching getItemCount. A null entry is skipped, so
            // its recycled views keep whatever they showed at their last binding.
            CompanyIndustryBean info = mList.get(position);
            if (info != null) {
                GlideUtil.loadPic(fragment, info.getIconUrl(), viewHolder.iv_icon, R.drawable.pic_smallpicplaceholder);
                viewHolder.tv_name.setText(info.getVal());
                // The row's click listener can read the bound CompanyIndustryBean back from the
                // view tag.
                viewHolder.rootView.setTag(info);
            }
        } else if (holder instanceof RecyclerViewFootViewHolder) {
            RecyclerViewFootViewHolder viewHolder = (RecyclerViewFootViewHolder) holder;
            // setFullSpan(true) stretches the footer across all columns of a staggered grid
            // instead of one cell.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.root.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class CompanyIndustryViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        public ImageView iv_icon;
        public TextView tv_name;

        public CompanyIndustryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_title);
            // Attaches whichever listener is set at construction time; if none has been set yet,
            // the row gets no click handler.
            rootView.setOnClickListener(mListener);
        }
    }
}
