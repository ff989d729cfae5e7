package com.evritor.community.download;

import com.evritor.community.data.RetRentCarType;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RentCarTypeElement extends BaseElement {
    private String mAction = "Action.RentCarType" + System.currentTimeMillis();
    private String mParkId;
    private RetRentCarType mRet;

    public void setParams(String parkId) {
        mParkId = parkId;
    }

    public RetRentCarType getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetRentCarType();
        mRet.setList(new Gson().<List<RetRentCarType.CarTypeInfo>>fromJson(data, new TypeToken<List<RetRentCarType.CarTypeInfo>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/getCarTypeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("parkId", mParkId));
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
