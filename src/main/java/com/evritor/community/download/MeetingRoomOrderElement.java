/*
 * Books a meeting room. setParams stores twelve booking values, generateParams sends them all with
 * the cached token to addBoardroomOrder, and parseListResponse wraps the returned order object in
 * a RetMeetingRoomOrder. Each value goes out under the key named after its parameter, so adding a
 * field means changing setParams, the field list and generateParams together.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomOrder;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class MeetingRoomOrderElement extends BaseElement {
    private String mName;
    private String mCode;
    private String mId;
    private String mCost;
    private String mPrice;
    private String mMaxNum;
    private String mDate;
    private String mStartTime;
    private String mEndTime;
    private String mInvoiceTitle;
    private String mSubject;
    private String mRemind;

    public void setParams(String name, String code, String id, String cost, String price, String maxNum, String date,
                          String startTime, String endTime, String invoiceTitle, String subject, String remind) {
        mName = name;
        mCode = code;
        mId = id;
        mCost = cost;
        mPrice = price;
        mMaxNum = maxNum;
        mDate = date;
        mStartTime = startTime;
        mEndTime = endTime;
        mInvoiceTitle = invoiceTitle;
        mSubject = subject;
        mRemind = remind;
    }

    public RetMeetingRoomOrder parseListResponse(String data) {
        RetMeetingRoomOrder ret = new RetMeetingRoomOrder();
        // The wrapper is always created, so null or empty data gives a RetMeetingRoomOrder whose
        // info is null, not a null result.
        ret.setInfo(new Gson().fromJson(data, RetMeetingRoomOrder.OrderInfo.class));
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addBoardroomOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Values are sent exactly as stored and none is checked here, so the caller decides
        // formats such as those of the date and times.
        return signedParams("token", CacheUtils.getToken(), "name", mName, "code", mCode, "id", mId, "cost", mCost,
                "price", mPrice, "maxNum", mMaxNum, "date", mDate, "startTime", mStartTime, "endTime", mEndTime,
                "invoiceTitle", mInvoiceTitle, "subject", mSubject, "remind", mRemind);
    }

    @Override
    public void parseResponse(String response) {
    }
}
