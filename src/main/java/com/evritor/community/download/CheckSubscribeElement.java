/*
 * Builds the check-subscribe request for the subscribe server. setParams stores the subscribe id,
 * and generateParams pairs it with the token read from CacheUtils each time it runs, so a token
 * change between calls is picked up. The response is not parsed.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CheckSubscribeElement extends BaseElement {
    private String subscribeId;

    public void setParams(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/checkSubscribe";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subscribeId", subscribeId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
