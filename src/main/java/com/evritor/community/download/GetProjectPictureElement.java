/*
 * Fetches a project's pictures from the home server for a project id the caller supplies, plus the
 * cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetProjectPictureElement extends BaseElement {
    private String mProjectId;

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/project/getProjectPicture";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // projectId here is the field set through setProjectId, not CacheUtils.getProjectId().
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
