/*
 * Caches the child views of one list row. bind either inflates a new row and attaches a holder as
 * its tag, or recovers the holder from a recycled row's tag. getView stores each findViewById
 * result by id.
 */
package com.evritor.community.supero;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表项的控件缓存,按id取子控件
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mItemView;

    private ViewHolder(View itemView) {
        mItemView = itemView;
        // bind relies on this tag to recover the holder from convertView, so other code must not
        // overwrite it.
        itemView.setTag(this);
    }

    public static ViewHolder bind(View convertView, ViewGroup parent, int layoutRes) {
        // Inflates with attachToRoot set to false, so the list itself adds the returned row.
        return convertView == null ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false))
                : (ViewHolder) convertView.getTag();
    }

    public View getItemView() {
        return mItemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = mViews.get(id);
        // An id missing from the row stores null and is looked up again on every call.
        if (v == null) {
            v = mItemView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        // Returns this so calls can be chained.
        return this;
    }
}
