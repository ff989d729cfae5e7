/*
 * Describes the banner request: the session token is sent as signed params to the banner endpoint.
 */
package com.evritor.community.individuation.mct.element;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 服务页横幅
 */
public class MctBannerElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getMctBanner";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    /**
     * Does nothing with the response; subclasses inherit this no-op as well.
     */
    @Override
    public void parseResponse(String response) {
    }
}
