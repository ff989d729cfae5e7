package com.evritor.community.download;

import com.evritor.community.data.RetRentPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RentCarPayElement extends BaseElement {
    private String mAction = "Action.RentCarPay" + System.currentTimeMillis();
    private String mSubId;
    private String mMoney;
    private RetRentPay mRet;

    public void setParams(String subId, String money) {
        mSubId = subId;
        mMoney = money;
    }

    public RetRentPay getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new Gson().fromJson(data, RetRentPay.class);
        if (mRet == null) {
            mRet = new RetRentPay();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/payRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("money", mMoney));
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
