/*
 * Serializable holder for a heading, a user name, a phone number and a list of nested HeadBean
 * entries, each holding only an enterprise name. It has getters and no setters, so nothing here
 * sets its fields, and each getter returns null until something outside these methods fills them.
 */
package com.evritor.community.supero.sharespace;

import java.io.Serializable;
import java.util.List;

public class ReserveVisitHeadBean implements Serializable {
    private String heading;
    private String userName;
    private String tel;
    private List<HeadBean> visitorEnterprise;

    public String getHeading() {
        return heading;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }

    public List<HeadBean> getVisitorEnterprise() {
        return visitorEnterprise;
    }

    public static class HeadBean implements Serializable {
        private String enterpriseName;

        public String getEnterpriseName() {
            return enterpriseName;
        }
    }
}
