package com.evritor.community.data;

public class RetFoodPay extends RetBase {
    private String code;
    private String payId;

    public String getCode() {
        return code;
    }

    public String getPayId() {
        return payId;
    }
}
