/*
 * Builds the signed request for one space's detail on a booking day; setParams must run before
 * generateParams, and the token is read from the cache on each call. ElementSlectTimes reuses
 * these two parameters with another endpoint.
 */
package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ElementReserveMeetRoomDetail extends BaseElement {
    private String mSpaceId;
    private String mBookDay;

    public void setParams(String spaceId, String bookDay) {
        mSpaceId = spaceId;
        mBookDay = bookDay;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSpaceDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "spaceId", mSpaceId, "bookDay", mBookDay);
    }

    @Override
    public void parseResponse(String response) {
    }
}
