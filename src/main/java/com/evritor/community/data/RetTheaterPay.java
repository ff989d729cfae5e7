/*
 * Carries a theatre booking's payment data as three strings with getters and setters, and
 * overrides print to log them.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

/**
 * 剧场预约的支付信息：金额、支付单号与预约单号
 */
public class RetTheaterPay extends RetBase {
    private String actualPrice;
    private String actualId;
    private String subscribeId;

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getActualId() {
        return actualId;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    @Override
    public void print() {
        LogUtils.d("TheaterPay", "actualPrice:" + actualPrice + ",actualId:" + actualId + ",subscribeId:" + subscribeId);
    }
}
