/*
 * Requests one page of activities of a given type for the current project from SERVER_HOME;
 * setParams stores the type, page index and page size.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementRecentActivity extends BaseElement {
    private String mType;
    private String mPageIndex;
    private String mPageSize;

    public void setParams(String type, String pageIndex, String pageSize) {
        mType = type;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getActListByType";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Token and project id come first and are read from CacheUtils when params are built, so a
        // project switch after setup is reflected.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "type", mType,
                "pageIndex", mPageIndex, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
