/*
 * Carries an id and a payId, both strings with getters and setters, so they can be filled from a
 * response or set locally.
 */
package com.evritor.community.data;

public class RetNewInvitation extends RetBase {
    private String id;
    private String payId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
