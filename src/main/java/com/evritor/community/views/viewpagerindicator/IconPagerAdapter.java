package com.evritor.community.views.viewpagerindicator;

/**
 * A pager adapter whose pages have an icon for their tab.
 */
public interface IconPagerAdapter {
    /**
     * The drawable resource shown above the tab title; 0 shows none.
     */
    int getIconResId(int index);

    /** {普通图标地址, 选中图标地址};没有网络图标时为null */
    String[] getIconPath(int index);

    int getCount();
}
