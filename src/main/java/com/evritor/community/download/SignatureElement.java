/*
 * Builds the request that changes the personality signature. setParams stores the text, and
 * generateParams always sends it with the cached token from CacheUtils, because no token can be
 * passed in.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 修改个性签名
 */
public class SignatureElement extends BaseElement {
    private String mPersonalitySignature;

    public void setParams(String personalitySignature) {
        mPersonalitySignature = personalitySignature;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updateSignature";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "personalitySignature", mPersonalitySignature);
    }

    @Override
    public void parseResponse(String response) {
    }
}
