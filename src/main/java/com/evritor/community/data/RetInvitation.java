/*
 * Holds a list of InvitationInfo records, each with an id, status, subscribeStatus, guest,
 * description and subTime, all kept as strings. The list is replaceable through setList; the
 * records expose getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetInvitation extends RetBase {
    private List<InvitationInfo> list;

    public List<InvitationInfo> getList() {
        return list;
    }

    public void setList(List<InvitationInfo> list) {
        this.list = list;
    }

    public static class InvitationInfo implements Serializable {
        private String id;
        /**
         * status and subscribeStatus are separate text fields; compare them as strings and allow
         * for null.
         */
        private String status;
        private String subscribeStatus;
        private String guest;
        private String description;
        private String subTime;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getSubscribeStatus() {
            return subscribeStatus;
        }

        public String getGuest() {
            return guest;
        }

        public String getDescription() {
            return description;
        }

        public String getSubTime() {
            return subTime;
        }
    }
}
