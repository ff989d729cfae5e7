/*
 * Groups six message kinds as nested ServiceItemBean subclasses: invitation, reward, announcement,
 * MessageSubInfo, MessageCmplainInfo and repair. Each has an id and a createTime plus one to three
 * fields of its own. All fields are strings with no setters.
 */
package com.evritor.community.supero.data;

/**
 * 消息提醒
 */
public class ServiceMessageInfo extends ServiceItemBean {

    /**
     * Invitation entry with guest, subscribeTime and a free-text description beside the shared
     * fields.
     */
    public static class MessageInvitationInfo extends ServiceItemBean {
        private String id;
        /**
         * Times stay as the strings received, and nothing here parses them.
         */
        private String createTime;
        private String guest;
        private String subscribeTime;
        private String description;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGuest() {
            return guest;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Reward entry. recordNum is text, so turning it into a number is left to the caller.
     */
    public static class MessageRewardInfo extends ServiceItemBean {
        private String id;
        private String createTime;
        private String userName;
        private String occupation;
        private String recordNum;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getRecordNum() {
            return recordNum;
        }
    }

    /**
     * The smallest kind: only a title beyond the shared id and createTime.
     */
    public static class MessageAnnouncementInfo extends ServiceItemBean {
        private String id;
        private String createTime;
        private String title;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * currStep is a string as received, not an index or enum.
     */
    public static class MessageSubInfo extends ServiceItemBean {
        private String id;
        private String createTime;
        private String productName;
        private String currStep;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getCurrStep() {
            return currStep;
        }
    }

    /**
     * Carries replyName and appraisalComment beside the shared fields.
     */
    public static class MessageCmplainInfo extends ServiceItemBean {
        private String id;
        private String createTime;
        private String replyName;
        private String appraisalComment;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getAppraisalComment() {
            return appraisalComment;
        }
    }

    /**
     * incidentState is the only state field, and its values are whatever the response holds.
     */
    public static class MessageRepairInfo extends ServiceItemBean {
        private String id;
        private String createTime;
        private String subject;
        private String incidentState;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSubject() {
            return subject;
        }

        public String getIncidentState() {
            return incidentState;
        }
    }
}
