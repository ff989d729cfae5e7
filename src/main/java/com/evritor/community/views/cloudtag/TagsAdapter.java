/*
 * Abstract data source for a tag cloud: a subclass supplies the tag count, each tag's view, item
 * and popularity, and restyles a view when the theme color changes.
 */
package com.evritor.community.views.cloudtag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签云的数据源
 */
public abstract class TagsAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** 热度,0-6,越大颜色越深 */
    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}
