package com.evritor.community.download;

import com.evritor.community.data.RetMeetingRoomOrder;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MeetingRoomOrderElement extends BaseElement {
    private String mAction = "Action.MeetingRoomOrder" + System.currentTimeMillis();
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
        ret.setInfo(new Gson().fromJson(data, RetMeetingRoomOrder.OrderInfo.class));
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addBoardroomOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("name", mName));
        params.add(new BasicNameValuePair("code", mCode));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("cost", mCost));
        params.add(new BasicNameValuePair("price", mPrice));
        params.add(new BasicNameValuePair("maxNum", mMaxNum));
        params.add(new BasicNameValuePair("date", mDate));
        params.add(new BasicNameValuePair("startTime", mStartTime));
        params.add(new BasicNameValuePair("endTime", mEndTime));
        params.add(new BasicNameValuePair("invoiceTitle", mInvoiceTitle));
        params.add(new BasicNameValuePair("subject", mSubject));
        params.add(new BasicNameValuePair("remind", mRemind));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
