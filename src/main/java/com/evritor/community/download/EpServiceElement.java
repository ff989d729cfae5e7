/*
 * Requests the enterprise service categories for one classify value from the home server.
 * setParams stores the value, and generateParams passes it to signedParams ahead of the cached
 * token, leaving the response unread.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 企业服务分类
 */
public class EpServiceElement extends BaseElement {
    private String mClassify;

    public void setParams(String classify) {
        mClassify = classify;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/epService/getServiceClassify";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("classify", mClassify, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
