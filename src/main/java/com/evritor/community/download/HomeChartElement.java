package com.evritor.community.download;

import com.evritor.community.data.RetHomeChart;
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

/**
 * 首页指标百分比
 */
public class HomeChartElement extends BaseElement {
    private final String TAG = "HomeChart";
    private String mAction = "Action.HomeChart" + System.currentTimeMillis();
    private String mProjectId;
    private RetHomeChart mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String projectId) {
        mProjectId = projectId;
    }

    public RetHomeChart getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/getChart";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetHomeChart();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<String> list = new Gson().fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                mRet.setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
