/*
 * Describes the request for the deposit explanation; it sends only a token and keeps no parsed
 * result.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatWhyDepositElement extends BaseElement {
    private String mToken;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getDepositExplain";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The stored token is used unless it is null or empty, in which case CacheUtils supplies
        // it.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken);
    }

    @Override
    public void parseResponse(String response) {
    }
}
