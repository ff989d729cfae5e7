/*
 * Wraps a single InvitationDetailsInfo record in info, replaceable through setInfo. The record
 * holds an invitation's id, project id, status, QR code data, period, enterprise name, time,
 * description, an inviter display flag and a guest phone, all as strings with getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class RetInvitationDetails extends RetBase {
    private InvitationDetailsInfo info;

    public InvitationDetailsInfo getInfo() {
        return info;
    }

    public void setInfo(InvitationDetailsInfo info) {
        this.info = info;
    }

    public static class InvitationDetailsInfo implements Serializable {
        private String id;
        private String projectId;
        private String status;
        /**
         * qrCode and qrNum are distinct fields with their own getters; neither is derived from the
         * other here.
         */
        private String qrCode;
        private String qrNum;
        private String period;
        private String enterpriseName;
        private String subTime;
        private String description;
        /**
         * isShowInviter is a String flag, not a boolean, so callers compare its text and must
         * allow for null.
         */
        private String isShowInviter;
        private String guestPhone;

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getStatus() {
            return status;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getQrNum() {
            return qrNum;
        }

        public String getPeriod() {
            return period;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getSubTime() {
            return subTime;
        }

        public String getDescription() {
            return description;
        }

        public String getIsShowInviter() {
            return isShowInviter;
        }

        public String getGuestPhone() {
            return guestPhone;
        }
    }
}
