/*
 * Asks the food server's getBusByProject endpoint about a bus code within the current project,
 * combining the caller-set code with the token and project id read from CacheUtils.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetBusByProjectElement extends BaseElement {
    private String busCode;

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getBusByProject";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Token and project id are read here each time params are built, so they follow whatever
        // CacheUtils holds when the request is sent.
        return signedParams("token", CacheUtils.getToken(), "busCode", busCode, "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
