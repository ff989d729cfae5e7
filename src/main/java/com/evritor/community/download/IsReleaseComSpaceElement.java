/*
 * Sends a signed request to the repair server's isReleaseComSpace endpoint. It carries the cached
 * token, the incident type from setParams and the cached project id, and the response is not
 * parsed here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class IsReleaseComSpaceElement extends BaseElement {
    private String mIncidentType;

    public void setParams(String incidentType) {
        mIncidentType = incidentType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_REPAIR + "/incident/isReleaseComSpace";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token and project id are read from the cache on each call, so they follow the
        // current session.
        return signedParams("token", CacheUtils.getToken(), "incidentType", mIncidentType,
                "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
