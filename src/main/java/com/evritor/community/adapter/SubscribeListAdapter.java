/*
 * Shows subscription records in a list, one row per SubScribeInfo with its source, subject,
 * formatted subscribe time and status. Rows reuse recycled views through a tag-held ViewHolder.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class SubscribeListAdapter extends BaseAdapter {

    private List<RetSubScribeList.SubScribeInfo> mList;
    private LayoutInflater mLayoutInflater;

    public SubscribeListAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the list, so the caller must call notifyDataSetChanged afterwards for the view
     * to refresh.
     */
    public void setList(List<RetSubScribeList.SubScribeInfo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so click handlers have to read the record from the list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_list_item_subscribe, null);
            holder = new ViewHolder();
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_subscibe_num);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_subscibe_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_subscibe_date);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_subscibe_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RetSubScribeList.SubScribeInfo info = mList.get(position);
        if (info != null) {
            holder.tv_num.setText(info.getSource());
            holder.tv_name.setText(info.getSubject());
            // The subscribe time goes through Utils.formatTime2Date before it is shown.
            holder.tv_date.setText(Utils.formatTime2Date(info.getSubscribeTime()));
            holder.tv_status.setText(info.getStatus());
        }

        return convertView;
    }

    public final class ViewHolder {
        private TextView tv_num;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_status;
    }
}
