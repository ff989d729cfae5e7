/*
 * Describes the pass code refresh request: a URL under the push server, and form params of token,
 * the pass code from setParams, and the shared stat params. The response is ignored.
 */
package com.evritor.community.passphrase;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刷新通行码
 */
public class PassCodeRefreshElement extends BaseElement {
    private String mPassCode;

    public void setParams(String passCode) {
        // generateParams reads this field, so call setParams before the request is built.
        mPassCode = passCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/refresh";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("passCode", mPassCode));
        CacheUtils.addStatParams(params);
        return params;
    }

    /**
     * Empty, so no result is kept on this element.
     */
    @Override
    public void parseResponse(String response) {
    }
}
