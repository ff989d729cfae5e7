package com.evritor.community.utils;

/**
 * 与sortlistview.SortComparator相同
 */
public class SortComparator extends com.evritor.community.sortlistview.SortComparator {
}
