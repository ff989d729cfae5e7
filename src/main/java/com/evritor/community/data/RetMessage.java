/*
 * Holds a list of MessageInfo records with id, title, content, time, metaData and msgStatus
 * strings plus an int dataType. After creation only msgStatus can be changed, through
 * setMsgStatus, so a record's status can be updated in place.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息：msgStatus 1未读 2已读
 */
public class RetMessage extends RetBase {
    private List<MessageInfo> list;

    public List<MessageInfo> getList() {
        return list;
    }

    public void setList(List<MessageInfo> list) {
        this.list = list;
    }

    public static class MessageInfo implements Serializable {
        private String id;
        private String title;
        private String content;
        private String time;
        private int dataType;
        private String metaData;
        private String msgStatus;

        /**
         * Leaves dataType at 0 and all strings null.
         */
        public MessageInfo() {
        }

        /**
         * Sets only dataType; for example new MessageInfo(3) has dataType 3 and null title,
         * content and msgStatus.
         */
        public MessageInfo(int dataType) {
            this.dataType = dataType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getDataType() {
            return dataType;
        }

        public String getMetaData() {
            return metaData;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }
    }
}
