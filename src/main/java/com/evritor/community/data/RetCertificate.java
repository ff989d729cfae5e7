/*
 * Wraps a certificate response under the tag "Certificate" and defines CertificateInfo, which
 * carries the object type, QR number, value and type, a lose time and an audit description, all
 * read-only strings. CertificateInfo is a static nested class, so it can be built and used without
 * an outer instance.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * 认证/通行证信息
 */
public class RetCertificate extends RetBase {
    public RetCertificate() {
        super("Certificate");
    }

    public static class CertificateInfo implements Serializable {
        private String objectType;
        private String qrNum;
        private String qrVal;
        private String qrType;
        private String loseTime;
        private String auditDesc;

        public String getObjectType() {
            return objectType;
        }

        public String getQrNum() {
            return qrNum;
        }

        public String getQrVal() {
            return qrVal;
        }

        public String getQrType() {
            return qrType;
        }

        public String getLoseTime() {
            return loseTime;
        }

        public String getAuditDesc() {
            return auditDesc;
        }

        /**
         * qrVal and auditDesc are left out of the message; the other four fields are included,
         * with any null shown as "null".
         */
        public void print() {
            LogUtils.d("CertificateInfo", "objectType:" + objectType + ",qrNum:" + qrNum + ",qrType:" + qrType + ",loseTime:" + loseTime);
        }
    }
}
