/*
 * Fetches the projects under a located city from the home server, given a city name from setCName.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 定位城市下的项目
 */
public class CitySwitchElement extends BaseElement {
    private String mCName;

    public void setCName(String cName) {
        mCName = cName;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/util/getLocationProject";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Built as a plain list rather than through signedParams. The token and city name come
        // first, and then CacheUtils.addStatParams appends its own entries to the same list before
        // it is returned.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("cName", mCName));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
