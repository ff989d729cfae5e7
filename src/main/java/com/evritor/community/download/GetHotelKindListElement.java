/*
 * Requests the hotel room type list from the home server with nothing but the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 酒店房型列表
 */
public class GetHotelKindListElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/epService/getHotelKindList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is looked up on every call, so a token refreshed in CacheUtils is picked up by
        // the next request.
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
