/*
 * Queries parking status on the subscribe server for a given subscription time within the current
 * project. The token and project id come from CacheUtils and the time from setParams.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetParkingElement extends BaseElement {
    private String mSubTime;

    @Deprecated
    public void setFixedParams(String token) {
    }

    /**
     * subTime is passed through unchanged; no format is imposed here.
     */
    public void setParams(String subTime) {
        mSubTime = subTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/getParkingStatus";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The call spans two lines but still alternates names and values: six arguments, three
        // pairs.
        return signedParams("token", CacheUtils.getToken(), "subTime", mSubTime,
                "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
