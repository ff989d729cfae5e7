package com.evritor.community.download;

import com.evritor.community.data.RetParkRecord;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParkRecordElement extends BaseElement {
    private String mAction = "Action.ParkRecord" + System.currentTimeMillis();
    private String mParkingId;
    private String mPlate;
    private RetParkRecord mRet;

    public void setParams(String parkingId, String plate) {
        mParkingId = parkingId;
        mPlate = plate;
    }

    public RetParkRecord getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetParkRecord();
        mRet.setInfo(new Gson().fromJson(data, RetParkRecord.ParkRecordInfo.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParkRecord";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("parkingId", mParkingId));
        params.add(new BasicNameValuePair("plate", mPlate));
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
