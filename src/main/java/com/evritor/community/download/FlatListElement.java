package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FlatListElement extends BaseElement {
    private final String TAG = "FlatList";
    private String mAction = "Action.FlatList" + System.currentTimeMillis();
    private String cityName;
    private String houseRegion;
    private String roomType;
    private String priceStart;
    private String priceEnd;
    private String houseType;
    private String houseArea;
    private String roomConfig;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFlatList mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String cityName, String houseRegion, String roomType, String priceStart, String priceEnd, String houseType, String houseArea, String roomConfig, String pageIndex, String pageSize) {
        this.cityName = cityName;
        this.houseRegion = houseRegion;
        this.roomType = roomType;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.houseType = houseType;
        this.houseArea = houseArea;
        this.roomConfig = roomConfig;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFlatList getRet() {
        return mRet;
    }

    public RetFlatList parseResponseList(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = new RetFlatList();
        List<RetFlatList.FlatInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFlatList.FlatInfo>>() {
        }.getType());
        mRet.setList(list == null ? new ArrayList<RetFlatList.FlatInfo>() : list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getFlatList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("cityName", cityName));
        params.add(new BasicNameValuePair("houseRegion", houseRegion));
        params.add(new BasicNameValuePair("roomType", roomType));
        params.add(new BasicNameValuePair("priceStart", priceStart));
        params.add(new BasicNameValuePair("priceEnd", priceEnd));
        params.add(new BasicNameValuePair("houseType", houseType));
        params.add(new BasicNameValuePair("houseArea", houseArea));
        params.add(new BasicNameValuePair("roomConfig", roomConfig));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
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
