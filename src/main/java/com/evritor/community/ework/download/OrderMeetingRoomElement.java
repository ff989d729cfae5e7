/*
 * Request element for a paged meeting-room list in the cached project. The page index and size are
 * sent as strings, exactly as set.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class OrderMeetingRoomElement extends BaseElement {
    private String mPageIndex;
    private String mPageSize;

    public void setPageIndex(String pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getMeetingRoomList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Page values are read only when the request is built, so set them before queuing it;
        // unset values go out as null.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(),
                "pageIndex", mPageIndex, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
