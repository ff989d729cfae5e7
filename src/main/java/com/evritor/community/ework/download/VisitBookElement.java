package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VisitBookElement extends BaseElement {
    private final String TAG = "VisitBook";
    private String mAction = "Action.VisitBook" + System.currentTimeMillis();
    private String mNumber;
    private String mDate;
    private String mBeginTime;
    private String mContactName;
    private String mContactPhone;

    public void setParams(String number, String date, String beginTime, String contactName, String contactPhone) {
        mNumber = number;
        mDate = date;
        mBeginTime = beginTime;
        mContactName = contactName;
        mContactPhone = contactPhone;
    }

    public void parseResponseData(String data) {
        LogUtils.d(TAG, "response:" + data);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addVisitOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("number", mNumber));
        params.add(new BasicNameValuePair("date", mDate));
        params.add(new BasicNameValuePair("beginTime", mBeginTime));
        params.add(new BasicNameValuePair("contactName", mContactName));
        params.add(new BasicNameValuePair("contactPhone", mContactPhone));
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
