// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat is not installed here, so no payment is ever made; only what this app calls.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
