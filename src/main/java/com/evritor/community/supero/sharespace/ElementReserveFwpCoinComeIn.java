/*
 * Requests one page of FWP records filtered by type and processing status. setParams stores page
 * number, page size, type and status, which are sent with the cached token to SERVER_EWORK.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveFwpCoinComeIn extends BaseElement {
    private String mPageNo;
    private String mPageSize;
    private String mType;
    private String mProcessStatus;

    public void setParams(String pageNo, String pageSize, String type, String processStatus) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mType = type;
        mProcessStatus = processStatus;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getFWPList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike ElementReserveDesk, no project id is sent; values pass through unchanged, so
        // unset ones are null.
        return signedParams("token", CacheUtils.getToken(), "pageNo", mPageNo, "pageSize", mPageSize, "type", mType,
                "processStatus", mProcessStatus);
    }

    @Override
    public void parseResponse(String response) {
    }
}
