package com.evritor.community.download;

import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParkPayResultElement extends BaseElement {
    private String mAction = "Action.ParkPayResult" + System.currentTimeMillis();
    private String mOrderId;
    private RetParkPayResult mRet;

    public void setParams(String orderId) {
        mOrderId = orderId;
    }

    public RetParkPayResult getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetParkPayResult();
        mRet.setInfo(new Gson().fromJson(data, RetParkPayResult.ParkPayResult.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParkPayResult";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("orderId", mOrderId));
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
