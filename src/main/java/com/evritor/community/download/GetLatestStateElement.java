/*
 * Queries the latest identity verification state from the identity server, carrying the token
 * taken from CacheUtils at build time plus the statistics parameters.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 身份认证的最新状态
 */
public class GetLatestStateElement extends BaseElement {

    public void setmToken(String token) {

    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/identity/getLatestState";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token is always read from CacheUtils when params are built.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
