package com.evritor.community.download;

import com.evritor.community.data.RetFunctionModuleNavigate;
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
 * 当前项目的功能模块导航
 */
public class FunctionModuleNavigateElement extends BaseElement {
    private final String TAG = "FunctionModuleNavigate";
    private String mAction = "Action.FunctionModuleNavigate" + System.currentTimeMillis();
    private RetFunctionModuleNavigate mRet;

    public RetFunctionModuleNavigate getRet() {
        return mRet;
    }

    public void parseResponseData(String response) {
        mRet = new RetFunctionModuleNavigate();
        mRet.setCode("000");
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new Gson().fromJson(response, new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
        }.getType());
        mRet.setList(list);
    }

    public String listToJson(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        return new Gson().toJson(list);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getModuleNavigate";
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
        mRet = new RetFunctionModuleNavigate();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            String data = ret.optString("data");
            if (data.startsWith("[")) {
                List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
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
