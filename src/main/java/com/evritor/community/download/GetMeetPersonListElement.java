/*
 * Asks the ework server for the attendees of one meeting, identified by the subId the caller sets,
 * along with the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetMeetPersonListElement extends BaseElement {
    private String mSubId;

    public void setSubId(String subId) {
        mSubId = subId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getAttendees";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // If setSubId was never called, subId reaches signedParams as null.
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
