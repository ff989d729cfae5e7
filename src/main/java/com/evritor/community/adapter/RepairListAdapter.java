/*
 * Backs a plain list view of repair incidents stored in incidentInfos. Row views are reused
 * through a ViewHolder kept in each row's tag. setList swaps in new data and refreshes the list.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.evritor.community.data.RetRepairList;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <报修列表适配器><br>
 */
public class RepairListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<RetRepairList.IncidentInfo> incidentInfos;

    /**
     * setList(null) installs an empty list, so getCount returns 0 before any data is set.
     */
    public RepairListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        setList(null);
    }

    @Override
    public int getCount() {
        return incidentInfos.size();
    }

    @Override
    public Object getItem(int arg0) {
        return incidentInfos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The ID is just the position, so IDs follow positions and not the incidents when the list
        // changes.
        return arg0;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (converView == null) {
            // Passing parent keeps the XML layout params, and false lets the list view attach the
            // row itself.
            converView = mInflater.inflate(R.layout.layout_list_item_repair, parent, false);
            mViewHolder = new ViewHolder(converView);
            // Storing the holder in the tag lets a recycled row skip both inflation and view
            // binding.
            converView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) converView.getTag();
        }
        return converView;
    }

    public void setList(List<RetRepairList.IncidentInfo> list) {
        // Null becomes an empty list, so getCount and getItem never see a null list.
        this.incidentInfos = null == list ? new ArrayList<RetRepairList.IncidentInfo>() : list;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public ViewHolder(View view) {
            // ButterKnife binds this holder's annotated view fields to views found under the given
            // row.
            ButterKnife.bind(this, view);
        }
    }
}
