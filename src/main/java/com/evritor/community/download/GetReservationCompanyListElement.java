/*
 * Requests one page of reservation companies from the home server. Call setParams before
 * generateParams, or pageIndex and pageSize go out as null. The token is read from CacheUtils each
 * time the parameters are built.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetReservationCompanyListElement extends BaseElement {
    private String pageIndex;
    private String pageSize;

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/reservation/getReservationCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "pageIndex", pageIndex, "pageSize", pageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
