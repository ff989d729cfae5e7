/*
 * One headline-list entry. The outer fields dataType and templetType describe the entry, showData
 * holds the content shown, and viewType is a separate int set only by the one-argument
 * constructor. The no-argument constructor leaves viewType at 0 and every other field null.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;

import java.io.Serializable;

/**
 * 头条新闻一项：showData为新闻内容
 */
public class TopLineContentListBean implements Serializable {
    private String dataType;
    private String templetType;
    private ShowDataBean showData;
    private int viewType;

    public TopLineContentListBean() {
    }

    /**
     * Sets only viewType; showData stays null, so code reading content from such an entry must
     * check it first.
     */
    public TopLineContentListBean(int viewType) {
        this.viewType = viewType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTempletType() {
        return templetType;
    }

    public ShowDataBean getShowData() {
        return showData;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Nested content bean whose fields are mostly getter-only. templetType and dataType have
     * setters, so they can be changed after the object is created, and dataType has no getter in
     * this class.
     */
    public static class ShowDataBean extends ServiceItemBean {
        private String id;
        private String title;
        private String conver;
        private String type;
        private String newsTypeName;
        private String publishTime;
        /**
         * Separate from the outer entry's templetType; setting one does not change the other.
         */
        private String templetType;
        private String vrId;
        private String vrTempletTitle;
        private String dataType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getConver() {
            return conver;
        }

        public String getType() {
            return type;
        }

        public String getNewsTypeName() {
            return newsTypeName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTempletType() {
            return templetType;
        }

        public void setTempletType(String templetType) {
            this.templetType = templetType;
        }

        public String getVrId() {
            return vrId;
        }

        public String getVrTempletTitle() {
            return vrTempletTitle;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }
}
