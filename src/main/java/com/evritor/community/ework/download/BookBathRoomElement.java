/*
 * Request element that books a bath-room slot. Its setters collect the date, gender and time-range
 * id, and generateParams combines them with the cached token and project id.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BookBathRoomElement extends BaseElement {
    private String mSubDate;
    /**
     * True means male, which is sent as gender "0"; false is sent as "1".
     */
    private boolean mGender;
    private String mTimerangeId;

    public void setSubDate(String subDate) {
        mSubDate = subDate;
    }

    public void setGender(boolean sexMan) {
        mGender = sexMan;
    }

    public void setTimerangeId(String timerangeId) {
        mTimerangeId = timerangeId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addBathRoomOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Field values are read only when generateParams runs, so the setters must be called
        // before the request builds its parameters. Any value left unset is passed as null.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "subDate", mSubDate,
                "gender", mGender ? "0" : "1", "timerangeId", mTimerangeId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
