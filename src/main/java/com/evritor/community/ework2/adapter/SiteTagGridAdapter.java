/*
 * Reuses the parent adapter's item views, which it casts to TextView, and centers each tag on one
 * line so all grid cells look alike.
 */
package com.evritor.community.ework2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.adapter.FlatRegionAdapter;

/**
 * 场地支持的业务标签,网格里一格一个
 */
public class SiteTagGridAdapter extends FlatRegionAdapter {
    public SiteTagGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast throws ClassCastException if the parent adapter ever returns a view that is not
        // a TextView.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        return tv;
    }
}
