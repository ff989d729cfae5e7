/*
 * Orders area nodes by pinyin name, ascending; nodes with no info or no pinyin go after all the
 * rest.
 */
package com.evritor.community.project;

import com.evritor.community.data.AreaNode;

import java.util.Comparator;

/**
 * 项目按名称拼音排序,没有拼音的排在最后
 */
public class ProjectSortComparator implements Comparator<AreaNode> {
    @Override
    public int compare(AreaNode o1, AreaNode o2) {
        String p1 = o1.getInfo() == null ? null : o1.getInfo().getPingyinName();
        String p2 = o2.getInfo() == null ? null : o2.getInfo().getPingyinName();
        if (p1 == null || p2 == null) {
            // p1 null and p2 set gives 1; p1 set and p2 null gives -1; both null gives 0.
            return p1 == null ? (p2 == null ? 0 : 1) : -1;
        }
        // String.compareTo compares char codes, so upper-case letters sort before lower-case.
        return p1.compareTo(p2);
    }
}
