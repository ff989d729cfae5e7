/*
 * Holds one member as listed for a house: id, name, photo, the end of the phone number, and a role
 * name.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 房屋成员
 */
public class HouseMemberBean implements Serializable {
    private String id;
    private String custName;
    private String photo;
    private String phoneEnd;
    private String reviewTypeName;

    public String getId() {
        return id;
    }

    public String getCustName() {
        return custName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoneEnd() {
        return phoneEnd;
    }

    public String getReviewTypeName() {
        return reviewTypeName;
    }
}
