/*
 * Serializable, read-only holder of a user name and an appraisal comment text, exposed through
 * getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class AppraisalReplyModel implements Serializable {
    private String userName;
    private String appraisalComment;

    public String getUserName() {
        return userName;
    }

    public String getAppraisalComment() {
        return appraisalComment;
    }
}
