package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodListElement extends BaseElement {
    private final String TAG = "FoodList";
    private String mAction = "Action.FoodList" + System.currentTimeMillis();
    private String pageIndex;
    private String pageSize;
    private String projectId;
    private int sortType;
    private String mToken;
    private RetFoodList mRet;

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setFixedParams(String token, String projectId) {
        this.mToken = token;
        this.projectId = projectId;
    }

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetFoodList getRet() {
        return mRet;
    }

    public RetFoodList parseListResponse(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = new RetFoodList();
        List<RetFoodList.FoodInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFoodList.FoodInfo>>() {
        }.getType());
        mRet.setList(list == null ? new ArrayList<RetFoodList.FoodInfo>() : list);
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        try {
            JSONObject ret = new JSONObject(response);
            parseListResponse(ret.optString("data"));
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getFoodList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("sortType", String.valueOf(sortType)));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
