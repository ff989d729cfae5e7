/*
 * Lists company search results in a RecyclerView, showing each result's enterprise name. Each
 * entry's data type chooses a name row (0) or a footer row (1), and other values throw. A tap on a
 * name row goes to the listener given by setOnClickListener, which can read the result from the
 * row's tag.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.CompanySearchBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCompanyListRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<CompanySearchBean> mList;
    private View.OnClickListener mListener;

    public SearchCompanyListRecyclerViewAdapter() {
        setList(null);
    }

    public void setList(List<CompanySearchBean> list) {
        // A null list becomes an empty one, so later calls can index mList directly. The given
        // list is kept, not copied.
        mList = (list == null ? new ArrayList<CompanySearchBean>() : list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder;
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_recycle_item_search_company_list, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CompanyListViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_foot_recyclerview, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The footer row is only created here, and onBindViewHolder binds nothing to it.
            holder = new RecyclerViewFootViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 and 1 are the only types onCreateViewHolder accepts, e.g. an entry with type 2 makes
        // it throw.
        return mList.get(position).getDataType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyListViewHolder) {
            CompanyListViewHolder viewHolder = (CompanyListViewHolder) holder;
            CompanySearchBean info = mList.get(position);
            if (info != null) {
                viewHolder.tv_name.setText(info.getEnterpriseName());
                // The whole result is put on the row's tag so the shared click listener knows
                // which company was chosen.
                viewHolder.rootView.setTag(info);
            }
        }
    }

    private class CompanyListViewHolder extends BaseRecycleViewHolder {
        public View rootView;
        public TextView tv_name;

        public CompanyListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // mListener is read when the holder is built, so setOnClickListener has to come before
            // rows are created to reach them.
            rootView.setOnClickListener(mListener);
        }
    }
}
