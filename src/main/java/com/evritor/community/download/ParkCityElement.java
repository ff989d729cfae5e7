/*
 * Requests the parking city for the project given to setParams, signed with the cached token.
 * parseResponseData returns the data string unchanged, so callers handle its format themselves.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkCityElement extends BaseElement {
    private String mProjectId;

    public void setParams(String projectId) {
        mProjectId = projectId;
    }

    public String parseResponseData(String data) {
        return data;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParkCity";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
