/*
 * Builds the signed request for the paged space list. Callers fill page, date and space type
 * through setParams and the search value through setSearchValJson, then generateParams reads them.
 * The token and project id are read from the cache each time generateParams runs, not stored here.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveMeetRoom extends BaseElement {
    private String mPageIndex;
    private String mPageSize;
    private String mDate;
    private String mSpaceType;
    /**
     * Set apart from setParams, so it stays null if setSearchValJson is never called, and a reused
     * element keeps the previous search.
     */
    private String mSearchValJson;

    public void setParams(String pageIndex, String pageSize, String date, String spaceType) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        mDate = date;
        mSpaceType = spaceType;
    }

    public void setSearchValJson(String searchValJson) {
        mSearchValJson = searchValJson;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSpaceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Arguments alternate key and value; keep that pairing when adding a field.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(),
                "pageIndex", mPageIndex, "pageSize", mPageSize, "date", mDate, "spaceType", mSpaceType,
                "searchValJson", mSearchValJson);
    }

    @Override
    public void parseResponse(String response) {
    }
}
