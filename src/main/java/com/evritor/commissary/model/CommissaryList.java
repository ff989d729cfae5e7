/*
 * Gson target for the commissary coupon list reply: a wrapper around a list of entries. Each entry
 * carries server fields plus itemType and spanSize, which the setters fill in. itemType is what
 * MultiItemEntity exposes to a multi-type adapter for choosing a row layout.
 */
package com.evritor.commissary.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class CommissaryList implements Serializable {
    /**
     * Null when the JSON has no list key, so callers check it before iterating.
     */
    private List<CommissaryInfo> list;

    public List<CommissaryInfo> getList() {
        return list;
    }

    public static class CommissaryInfo implements Serializable, MultiItemEntity {
        private String cover;
        /**
         * act_status and view_num stay the raw strings from the server.
         */
        private String act_status;
        private String title;
        private String view_num;
        private String id;
        /**
         * Zero until setItemType is called or the JSON carries an itemType key.
         */
        private int itemType;
        private int spanSize;

        public String getCover() {
            return cover;
        }

        public String getAct_status() {
            return act_status;
        }

        public String getTitle() {
            return title;
        }

        public String getView_num() {
            return view_num;
        }

        public String getId() {
            return id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public int getItemType() {
            return itemType;
        }
    }
}
