package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SubscribeOperateElement extends BaseElement {
    private final String TAG = "SubscribeOperate";
    private String mAction = "Action.SubscribeOperate" + System.currentTimeMillis();
    private String mOperateId;
    private String mSubId;
    private String mLat;
    private String mLon;

    public void setParams(String operateId, String subId) {
        mOperateId = operateId;
        mSubId = subId;
    }

    public void setExtendParams(String lat, String lon) {
        mLat = lat;
        mLon = lon;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/doOrderOperate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("operateId", mOperateId));
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("lat", mLat));
        params.add(new BasicNameValuePair("lon", mLon));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
