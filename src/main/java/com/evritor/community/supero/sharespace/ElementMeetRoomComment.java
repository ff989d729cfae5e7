/*
 * Requests one page of reviews for a space: setParams stores page index, page size and space id,
 * which are sent with the cached token to the SERVER_EWORK appraisal endpoint.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementMeetRoomComment extends BaseElement {
    private String mPageIndex;
    private String mPageSize;
    private String mSpaceId;

    public void setParams(String pageIndex, String pageSize, String spaceId) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mSpaceId = spaceId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSpaceAppraisalList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike the desk and card lists, paging here uses the parameter name pageIndex rather
        // than pageNo.
        return signedParams("token", CacheUtils.getToken(), "pageIndex", mPageIndex, "pageSize", mPageSize,
                "spaceId", mSpaceId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
