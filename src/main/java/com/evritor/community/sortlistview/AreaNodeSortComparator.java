/*
 * Orders AreaNode items by passing their info objects to SortComparator. Nodes whose info is null
 * go after all the others.
 */
package com.evritor.community.sortlistview;

import com.evritor.community.data.AreaNode;

import java.util.Comparator;

/**
 * 按节点信息的首字母和拼音排序
 */
public class AreaNodeSortComparator implements Comparator<AreaNode> {
    private final SortComparator mComparator = new SortComparator();

    @Override
    public int compare(AreaNode o1, AreaNode o2) {
        if (o1.getInfo() == null || o2.getInfo() == null) {
            // Two null infos compare equal, and a single null sorts last.
            return o1.getInfo() == null ? (o2.getInfo() == null ? 0 : 1) : -1;
        }
        return mComparator.compare(o1.getInfo(), o2.getInfo());
    }
}
