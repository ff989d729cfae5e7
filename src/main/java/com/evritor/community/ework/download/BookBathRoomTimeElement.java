/*
 * Request element that lists bookable bath-room times for one date and gender, sending the cached
 * token and project id.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BookBathRoomTimeElement extends BaseElement {
    private String mSubDate;
    private boolean mGender;

    public void setSubDate(String subDate) {
        mSubDate = subDate;
    }

    public void setGender(boolean sexMan) {
        mGender = sexMan;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getBathRoomTime";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Gender uses the same encoding as BookBathRoomElement: true (male) sends "0", false sends
        // "1".
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "subDate", mSubDate,
                "gender", mGender ? "0" : "1");
    }

    @Override
    public void parseResponse(String response) {
    }
}
