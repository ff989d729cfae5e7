/*
 * Stores indicator values as strings and turns one into a fraction on request.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 首页四个指标的百分比：安全、清洁、设备、服务
 */
public class RetHomeChart extends RetBase {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Parses the entry at index as an integer and divides by 100, so "85" gives 0.85f; a null list
     * or an index at or past the size gives 0f, and a non-numeric entry makes parseInt throw
     * NumberFormatException.
     */
    public float getValue(int index) {
        return list != null && index < list.size() ? Integer.parseInt(list.get(index)) / 100f : 0f;
    }
}
