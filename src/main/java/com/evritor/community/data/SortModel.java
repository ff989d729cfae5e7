package com.evritor.community.data;

import com.evritor.community.sortlistview.SortBean;

/**
 * 按首字母排序列表的一项
 */
public abstract class SortModel extends SortBean {
}
