/*
 * Shows area nodes in a ListView: level-3 nodes become plain header text, and level-4 nodes become
 * a row with a name and a checkbox. The caller supplies nodes with setList and gets row taps back
 * by position through OnChildClickListener. Checkbox taps flip the node's own check state. Rows
 * are reused through a ViewHolder kept in the view's tag, so every bind resets the listeners and
 * the visibility and text of the levels it handles.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.AreaNode;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {
    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    private Context mContext;
    private List<AreaNode> mList;
    private OnChildClickListener mListener;

    public AreaListAdapter(Context context) {
        mContext = context;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mListener = listener;
    }

    /**
     * Only swaps the reference and never calls notifyDataSetChanged, so the caller must do that
     * for the ListView to redraw; a null list yields zero rows.
     */
    public void setList(List<AreaNode> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_item_area, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_parent = (TextView) convertView.findViewById(R.id.tv_parent);
            viewHolder.lly_child = (LinearLayout) convertView.findViewById(R.id.id_child);
            viewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_area);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The copy lets the anonymous listener capture the position. A fresh listener is set on
        // every bind, so a reused row reports its new position rather than the one it was inflated
        // for.
        int pos = position;
        viewHolder.lly_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChildClick(pos);
                }
            }
        });
        final AreaNode info = mList.get(position);
        if (info != null) {
            // Levels other than 3 and 4 change nothing here, so such a row keeps whatever
            // visibility and text its reused view last had.
            if (info.getLevel() == 3) {
                viewHolder.tv_parent.setVisibility(View.VISIBLE);
                viewHolder.lly_child.setVisibility(View.GONE);
                viewHolder.tv_parent.setText(info.getInfo().getBuildName());

            } else if(info.getLevel() == 4){
                viewHolder.tv_parent.setVisibility(View.GONE);
                viewHolder.lly_child.setVisibility(View.VISIBLE);
                viewHolder.tv_name.setText(info.getInfo().getBuildName());
                viewHolder.cb_check.setChecked(info.getCheck());
            }

        }
        // The checkbox toggles itself on click, and this makes the node follow by inverting its
        // stored value, so the next bind shows the same state.
        viewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info!=null) {
                    info.setAllCheck(!info.getCheck());
                }
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        private TextView tv_parent;
        private LinearLayout lly_child;
        private CheckBox cb_check;
        private TextView tv_name;

    }
}
