/*
 * Requests the detail behind one home page indicator from the home server for a project id and
 * type id that the caller sets separately. The token always comes from CacheUtils when params are
 * built.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页指标详情
 */
public class HomePageDetailElement extends BaseElement {
    private String mProjectId;
    /**
     * Sent with projectId to pick the indicator; both go out as the strings given.
     */
    private String mTypeId;

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public void setToken(String token) {

    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getHomePageDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("typeId", mTypeId));
        // Statistics parameters are appended last, after the three request fields.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
