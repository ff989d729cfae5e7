package com.evritor.community.download;

import com.evritor.community.data.RetEvaluateTemplate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateTemplateElement extends BaseElement {
    private String mAction = "Action.EvaluateTemplate" + System.currentTimeMillis();
    private String mBusId;
    private RetEvaluateTemplate mRet;

    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String busId) {
        mBusId = busId;
    }

    public RetEvaluateTemplate getRet() {
        return mRet;
    }

    public RetEvaluateTemplate parseListResponse(String data) throws JSONException {
        RetEvaluateTemplate ret = new RetEvaluateTemplate();
        List<RetEvaluateTemplate.EvaluateInfo> list = new Gson().fromJson(new JSONArray(data).toString(),
                new TypeToken<List<RetEvaluateTemplate.EvaluateInfo>>() {
                }.getType());
        ret.setList(list);
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/getEvaluateTemplate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("busId", mBusId));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
    }

    @Override
    public void parseResponse(String response) {
        try {
            JSONObject ret = new JSONObject(response);
            JSONArray data = ret.optJSONArray("data");
            mRet = data == null ? new RetEvaluateTemplate() : parseListResponse(data.toString());
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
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
