/*
 * Requests the welfare flat filter options, sending only a token. An empty or null mToken is
 * replaced by the cached token from CacheUtils.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class WelfareFlatFilterElement extends BaseElement {
    private String mToken;

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getWelfareFlatFilter";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken);
    }

    @Override
    public void parseResponse(String response) {
    }
}
