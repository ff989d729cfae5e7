/*
 * Requests the pass-code page's activities with the cached token as the only parameter;
 * PassCodeJumpElement inherits this parameter list and changes only the URL.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 通行码页的主题活动
 */
public class PassCodeActivitiesElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/getActivities";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
