/*
 * Commits attendees for a subscription to the ework server. setSubId and setParams may be called
 * in either order before generateParams, which sends the id, title and attendees text with the
 * cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CommitLinkmanElement extends BaseElement {
    private String mSubId;
    private String mTitle;
    private String mAttendees;

    public void setSubId(String subId) {
        mSubId = subId;
    }

    /**
     * Title and attendees are stored together, so a later call overwrites both.
     */
    public void setParams(String title, String attendees) {
        mTitle = title;
        mAttendees = attendees;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/commitAttendees";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId, "title", mTitle, "attendees", mAttendees);
    }

    @Override
    public void parseResponse(String response) {
    }
}
