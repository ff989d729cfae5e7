package com.evritor.community.download;

import com.evritor.community.data.RetInvitation;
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

public class InvitationElement extends BaseElement {
    private String mAction = "Action.Invitation" + System.currentTimeMillis();
    private String mUserId;
    private String mType;
    private RetInvitation mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String type) {
        mType = type;
    }

    public RetInvitation getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/getInvitationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("type", mType));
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
            mRet = new RetInvitation();
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            JSONArray data = ret.optJSONArray("data");
            if (data != null) {
                List<RetInvitation.InvitationInfo> list = new Gson().fromJson(data.toString(),
                        new TypeToken<List<RetInvitation.InvitationInfo>>() {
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
