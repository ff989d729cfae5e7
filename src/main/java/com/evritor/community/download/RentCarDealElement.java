package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 取车(type 1)、还车(type 3)，带当前位置
 */
public class RentCarDealElement extends BaseElement {
    private final String TAG = "RentCarDeal";
    private String mAction = "Action.RentCarDeal" + System.currentTimeMillis();
    private String mSubId;
    private String mType;
    private String mLat;
    private String mLng;

    public void setParams(String subId, String type, String lat, String lng) {
        mSubId = subId;
        mType = type;
        mLat = lat;
        mLng = lng;
    }

    public void parseResponseData(String data) {
        LogUtils.d(TAG, "response:" + data);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/dealRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("type", mType));
        params.add(new BasicNameValuePair("lat", mLat));
        params.add(new BasicNameValuePair("lng", mLng));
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
