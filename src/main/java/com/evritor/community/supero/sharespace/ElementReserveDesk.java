/*
 * Requests one page of the user's desk cards for the current project, filtered by processing
 * status; setParams supplies page number, page size and status.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveDesk extends BaseElement {
    private String mPageNo;
    private String mPageSize;
    private String mProcessStatus;

    public void setParams(String pageNo, String pageSize, String processStatus) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mProcessStatus = processStatus;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getCardList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The project id comes from CacheUtils rather than setParams; the status string is sent as
        // given, and unset fields go out as null.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "pageNo", mPageNo,
                "pageSize", mPageSize, "processStatus", mProcessStatus);
    }

    @Override
    public void parseResponse(String response) {
    }
}
