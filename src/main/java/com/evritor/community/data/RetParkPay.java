/*
 * Parking-payment reply with four getter-only strings. It has no setters and no constructor, so
 * only direct field writes set them, and each is null otherwise.
 */
package com.evritor.community.data;

public class RetParkPay extends RetBase {
    private String payId;
    private String orderId;
    private String actualPrice;
    private String isFree;

    public String getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getIsFree() {
        return isFree;
    }
}
