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
 * 可编辑的服务模块：code下的全部模块，已选的isSelected为1
 */
public class EditModuleNavigateElement extends BaseElement {
    private final String TAG = "EditModuleNavigate";
    private String mAction = "Action.EditModuleNavigate" + System.currentTimeMillis();
    private String mCode;
    private String mType;
    private RetFunctionModuleNavigate mRet;

    public void setParams(String code, String type) {
        mCode = code;
        mType = type;
    }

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

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/module/getEditModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("code", mCode));
        params.add(new BasicNameValuePair("type", mType));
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
