/*
 * Requests the repair type list for the current project, taking both the token and the project id
 * from CacheUtils at call time.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class RepairTypeListElement extends BaseElement {

    /**
     * The argument is not stored; the token always comes from CacheUtils.
     */
    @Deprecated
    public void setmToken(String token) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_REPAIR + "/incident/getRepairTypeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId());
    }

    @Override
    public void parseResponse(String response) {
    }
}
