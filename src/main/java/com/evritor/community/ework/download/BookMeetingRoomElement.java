/*
 * Request element that places a meeting-room order. BookMeetingRoomOrderActivity fills every field
 * with one setParams call, and the request is built from them plus the cached token. Unlike most
 * elements here, it sends no project id.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class BookMeetingRoomElement extends BaseElement {
    private String mId;
    private String mName;
    private String mCode;
    private String mDate;
    private String mStartTime;
    private String mEndTime;
    private String mContactName;
    private String mRemark;
    private String mProjector;

    /**
     * The activity passes the date as "yyyy-MM-dd" and the times as "HH:mm". The projector flag is
     * stored as "1" or "0" because every parameter is a string.
     */
    public void setParams(String id, String name, String code, String date, String startTime, String endTime,
                          String contactName, String remark, boolean projector) {
        mId = id;
        mName = name;
        mCode = code;
        mDate = date;
        mStartTime = startTime;
        mEndTime = endTime;
        mContactName = contactName;
        mRemark = remark;
        mProjector = projector ? "1" : "0";
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addBoardroomOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId, "name", mName, "code", mCode, "date", mDate,
                "startTime", mStartTime, "endTime", mEndTime, "contactName", mContactName, "remark", mRemark,
                "projector", mProjector);
    }

    @Override
    public void parseResponse(String response) {
    }
}
