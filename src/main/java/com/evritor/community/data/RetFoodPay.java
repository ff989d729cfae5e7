/*
 * Carries a payment result's code, payId and subscribeId as strings with getters only, filled by
 * reflection or deserialization.
 */
package com.evritor.community.data;

public class RetFoodPay extends RetBase {
    private String code;
    private String payId;
    private String subscribeId;

    public String getCode() {
        return code;
    }

    public String getPayId() {
        return payId;
    }

    public String getSubscribeId() {
        return subscribeId;
    }
}
