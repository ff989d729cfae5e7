/*
 * Requests the current user's pass areas from the identity server with the cached token as the
 * only parameter; QRInfoElement reuses these parameters with another URL.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 我的通行区域（各身份的认证）
 */
public class PassAreaElement extends BaseElement {

    /**
     * The token argument is not stored; generateParams reads the token from CacheUtils.
     */
    public void setFixedParams(String token) {

    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/identity/getPassArea";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
