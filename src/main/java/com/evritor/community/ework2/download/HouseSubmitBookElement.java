package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HouseSubmitBookElement extends BaseElement {
    private final String TAG = "HouseSubmitBook";
    private String mAction = "Action.HouseSubmitBook" + System.currentTimeMillis();
    private String mHouseId;
    private String mContactPhone;
    private String mContactUser;
    private String mStartTime;
    private String mEndTime;
    private String mUseFor;
    private String mLeaseTerm;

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
        LogUtils.d(TAG, "response:" + data);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/addHouseBook";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("houseId", mHouseId));
        params.add(new BasicNameValuePair("contactPhone", mContactPhone));
        params.add(new BasicNameValuePair("contactUser", mContactUser));
        params.add(new BasicNameValuePair("startTime", mStartTime));
        params.add(new BasicNameValuePair("endTime", mEndTime));
        params.add(new BasicNameValuePair("useFor", mUseFor));
        params.add(new BasicNameValuePair("leaseTerm", mLeaseTerm));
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
