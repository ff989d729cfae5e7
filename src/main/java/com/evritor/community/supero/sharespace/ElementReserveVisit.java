/*
 * Requests a page of visit addresses for the cached project. Callers set page number and size
 * first, and the token and project id are read from the cache each time generateParams runs, so a
 * changed login or project is picked up without rebuilding the element.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveVisit extends BaseElement {
    private String mPageNo;
    private String mPageSize;

    public void setParams(String pageNo, String pageSize) {
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getVisitAddrList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "pageNo", mPageNo,
                "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
