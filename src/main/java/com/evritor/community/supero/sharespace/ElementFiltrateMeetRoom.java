/*
 * Fetches meeting-room filter options for the current project; it needs no setup, since both the
 * token and project id come from CacheUtils when params are built.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementFiltrateMeetRoom extends BaseElement {

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSpaceFilter";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
