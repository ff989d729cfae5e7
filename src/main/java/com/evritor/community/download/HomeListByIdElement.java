/*
 * Refreshes selected home feed items by sending a caller-built id string with the token and
 * statistics parameters to the home server.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 按id与类型刷新首页动态
 */
public class HomeListByIdElement extends BaseElement {
    private String mIds;

    /**
     * The ids arrive as one string and are sent unchanged; no splitting or joining happens here.
     */
    public void setParams(String ids) {
        mIds = ids;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getHomeListById";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // A null or empty ids value is dropped by HttpDownload's empty-value filter, so the
        // request then goes out without it.
        params.add(new BasicNameValuePair("ids", mIds));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
