/*
 * Serializable holder of three strings: a subscribe id, an actual id and an actual price, each
 * with a getter and a setter and no validation, so the price stays unparsed text.
 */
package com.evritor.community.supero.sharespace;

import java.io.Serializable;

public class ReserveDeskPayBean implements Serializable {
    private String subscribeId;
    private String actualId;
    private String actualPrice;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getActualId() {
        return actualId;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }
}
