/*
 * Sends the code and the id list given to setParams, together with the cached token, to the home
 * server's saveModules endpoint.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 保存code下选中的模块id列表
 */
public class SaveModuleNavigateElement extends BaseElement {
    private String mCode;
    private String mIds;

    public void setParams(String code, String ids) {
        mCode = code;
        // ids is kept as one string; no joining or splitting happens here.
        mIds = ids;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/saveModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "code", mCode, "ids", mIds);
    }

    @Override
    public void parseResponse(String response) {
    }
}
