// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat is not installed here, so no payment is ever made; only what this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
