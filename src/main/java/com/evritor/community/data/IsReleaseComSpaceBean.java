/*
 * Holds two flags as strings, isPublish and isDelivery, with getters only; toString prints both,
 * showing null for any unset field.
 */
package com.evritor.community.data;

public class IsReleaseComSpaceBean {
    private String isPublish;
    private String isDelivery;

    @Override
    public String toString() {
        return "IsReleaseComSpaceBean{isPublish=" + isPublish + ", isDelivery=" + isDelivery + "}";
    }

    public String getIsPublish() {
        return isPublish;
    }

    public String getIsDelivery() {
        return isDelivery;
    }
}
