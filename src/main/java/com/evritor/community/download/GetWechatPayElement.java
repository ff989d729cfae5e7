/*
 * Requests WeChat Pay data from the personal server's payment endpoint for a payment id and
 * subscription name set beforehand, plus the cached token. The reply is not parsed in this class.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetWechatPayElement extends BaseElement {
    private String payId;
    private String subscribeName;

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/payment/getWechatPay";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Both fields are read when params are built, so setPayId and setSubscribeName must come
        // first.
        return signedParams("token", CacheUtils.getToken(), "payId", payId, "subscribeName", subscribeName);
    }

    @Override
    public void parseResponse(String response) {
    }
}
