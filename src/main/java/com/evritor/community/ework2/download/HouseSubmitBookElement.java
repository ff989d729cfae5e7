/*
 * Declares a request element that submits a house booking. The caller first stores the booking
 * fields with setParams. generateParams then sends them, together with the cached token, to the
 * add-house-book endpoint. The fields keep their last values, so one instance can be refilled and
 * resent.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class HouseSubmitBookElement extends BaseElement {
    private String mHouseId;
    private String mContactPhone;
    private String mContactUser;
    private String mStartTime;
    private String mEndTime;
    private String mUseFor;
    private String mLeaseTerm;

    /**
     * Must run before the request is built, because generateParams reads these fields; values left
     * unset are sent as null.
     */
    public void setParams(String houseId, String contactPhone, String contactUser, String startTime, String endTime,
                          String useFor, String leaseTerm) {
        mHouseId = houseId;
        mContactPhone = contactPhone;
        mContactUser = contactUser;
        mStartTime = startTime;
        mEndTime = endTime;
        mUseFor = useFor;
        mLeaseTerm = leaseTerm;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/addHouseBook";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Sends key and value pairs alternately to signedParams, so each key must stay next to its
        // value when fields are added or reordered.
        return signedParams("token", CacheUtils.getToken(), "houseId", mHouseId, "contactPhone", mContactPhone,
                "contactUser", mContactUser, "startTime", mStartTime, "endTime", mEndTime, "useFor", mUseFor,
                "leaseTerm", mLeaseTerm);
    }

    @Override
    public void parseResponse(String response) {
    }
}
