package com.evritor.community.download;

import com.evritor.community.data.RetRepairList;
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

public class RepairAndComplainListElement extends BaseElement {
    private String mAction = "Action.RepairAndComplainList" + System.currentTimeMillis();
    private String mUserId;
    private String mIncidentType;
    private String mPageNo;
    private String mPageSize;
    private RetRepairList mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String incidentType, String pageNo, String pageSize) {
        mIncidentType = incidentType;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public RetRepairList getRet() {
        return mRet;
    }

    public RetRepairList parseListResponse(String data) throws JSONException {
        RetRepairList ret = new RetRepairList();
        List<RetRepairList.IncidentInfo> list = new Gson().fromJson(new JSONArray(data).toString(),
                new TypeToken<List<RetRepairList.IncidentInfo>>() {
                }.getType());
        ret.setList(list);
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_REPAIR + "/incident/getIncidentList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("incidentType", mIncidentType));
        params.add(new BasicNameValuePair("pageNo", mPageNo));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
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
            mRet = data == null ? new RetRepairList() : parseListResponse(data.toString());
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
