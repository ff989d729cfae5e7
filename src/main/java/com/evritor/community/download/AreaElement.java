package com.evritor.community.download;

import com.evritor.community.data.RetArea;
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
 * 认证区域列表
 */
public class AreaElement extends BaseElement {
    private final String TAG = "Area";
    private String mAction = "Action.Area" + System.currentTimeMillis();
    private RetArea mRet;

    public void setFixedParams(String token) {
    }

    public RetArea getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_LOGIN + "/util/getAreaList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetArea();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetArea.AreaInfo> list = new Gson().fromJson(data, new TypeToken<List<RetArea.AreaInfo>>() {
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
