/*
 * Request element that books a visit. setParams stores the number, date, start time and contact
 * details, and generateParams adds the cached token and project id.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class VisitBookElement extends BaseElement {
    private String mNumber;
    private String mDate;
    private String mBeginTime;
    private String mContactName;
    private String mContactPhone;

    /**
     * Call this before the request is queued, because the fields are read only when generateParams
     * runs.
     */
    public void setParams(String number, String date, String beginTime, String contactName, String contactPhone) {
        mNumber = number;
        mDate = date;
        mBeginTime = beginTime;
        mContactName = contactName;
        mContactPhone = contactPhone;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addVisitOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike TableBookElement, this element also sends the project id. Any value left unset
        // goes out as null.
        return signedParams("token", CacheUtils.getToken(), "projectId", CacheUtils.getProjectId(), "number", mNumber,
                "date", mDate, "beginTime", mBeginTime, "contactName", mContactName, "contactPhone", mContactPhone);
    }

    @Override
    public void parseResponse(String response) {
    }
}
