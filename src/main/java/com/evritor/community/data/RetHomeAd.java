/*
 * Holds a list of AdvInfo entries, each carrying only an advertisingImg string; the list can be
 * replaced with setList, while the entries are read-only from code.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 广告列表
 */
public class RetHomeAd extends RetBase {
    private List<AdvInfo> list;

    public List<AdvInfo> getList() {
        return list;
    }

    public void setList(List<AdvInfo> list) {
        this.list = list;
    }

    public static class AdvInfo implements Serializable {
        private String advertisingImg;

        public String getAdvertisingImg() {
            return advertisingImg;
        }
    }
}
