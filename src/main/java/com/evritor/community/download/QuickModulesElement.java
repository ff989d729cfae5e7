/*
 * Requests the home server's quick-entry modules with the cached token as the only parameter;
 * parseResponse leaves the reply untouched.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 快捷入口模块
 */
public class QuickModulesElement extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getQuickModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
