/*
 * Holds the identity data read back for a renewal: name, phone, credential value, email, job, an
 * image with its id, a document code and the audit description. Every field is a read-only string
 * with no setter, so the class offers no way to change a value once an instance is built.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 上次认证提交的资料，重新认证时回填
 */
public class RenewalIdentificationModel implements Serializable {
    private String objectId;
    private String custName;
    private String custPhone;
    private String credentialsVal;
    private String email;
    private String job;
    private String image;
    private String imageId;
    private String docCode;
    private String auditDesc;

    public String getObjectId() {
        return objectId;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getCredentialsVal() {
        return credentialsVal;
    }

    public String getEmail() {
        return email;
    }

    public String getJob() {
        return job;
    }

    public String getImage() {
        return image;
    }

    public String getImageId() {
        return imageId;
    }

    public String getDocCode() {
        return docCode;
    }

    public String getAuditDesc() {
        return auditDesc;
    }
}
