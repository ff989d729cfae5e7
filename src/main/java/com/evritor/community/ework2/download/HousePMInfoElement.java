/*
 * Declares a request element that calls the server's house PM-info endpoint with the cached token
 * and project id, then turns the JSON reply into a HousePMBean through parseResponseData.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HousePMBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class HousePMInfoElement extends BaseElement {

    /**
     * Builds a fresh Gson for each call and maps the whole reply string onto HousePMBean.
     */
    public HousePMBean parseResponseData(String data) {
        return new Gson().fromJson(data, HousePMBean.class);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getPMInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Reads the token and project id from CacheUtils on every call, so each request carries
        // the values cached at that moment.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
