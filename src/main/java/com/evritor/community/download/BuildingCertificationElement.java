/*
 * Request element for the verification area list with buildings. It sends the token, a version
 * string and the stat params, and does not parse the reply here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 认证区域列表（含建筑物）
 */
public class BuildingCertificationElement extends BaseElement {
    private String mVersion;

    /**
     * Empty, because the token comes from CacheUtils at request time.
     */
    public void setFixedParams(String token) {

    }

    /**
     * Set the version before generateParams runs; otherwise null goes into the version pair.
     */
    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/util/getBuildingList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("version", mVersion));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
