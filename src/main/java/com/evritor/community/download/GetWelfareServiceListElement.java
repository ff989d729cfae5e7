/*
 * Fetches the welfare service list from the home server, sending just the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetWelfareServiceListElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/welfare/getWelfareServiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // No caller-set fields exist, so one instance can be reused for repeated requests.
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
