/*
 * Behaves the same as SortSideBar. Only the constructor is declared, and it passes the context and
 * attributes through.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 会员卡列表的字母索引条
 */
public class SortSideBarVipCard extends SortSideBar {
    public SortSideBarVipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
