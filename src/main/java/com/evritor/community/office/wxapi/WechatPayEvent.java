/*
 * Holds one WeChat payment outcome, set only in the constructor and read through isPaySuccess.
 */
package com.evritor.community.office.wxapi;

/**
 * 微信支付结果的事件
 */
public class WechatPayEvent {
    private boolean paySuccess;

    public WechatPayEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }
}
