/*
 * Holds any list set through setList and shows one TextView per item, with 12dp padding and dark
 * grey text. getText turns an item into its row text, using String.valueOf by default.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 一行一个文字的列表;子类决定每项显示的文字,或自画整行
 */
public class FlatRegionAdapter extends BaseAdapter {
    protected final Context mContext;
    /**
     * Null until setList; getCount reports 0 then, so getItem and getView are not reached.
     */
    private List<?> mList;

    public FlatRegionAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<?> list) {
        mList = list;
        // Refreshes any attached list view at once.
        notifyDataSetChanged();
    }

    protected CharSequence getText(Object item) {
        // Null items show as an empty row rather than the text "null".
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            // Padding and colour are set only when the view is created; recycled views keep them.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(0xFF333333);
        }
        // getText runs on every bind, so subclasses only map an item to text and need not handle
        // recycling.
        tv.setText(getText(mList.get(position)));
        return tv;
    }
}
