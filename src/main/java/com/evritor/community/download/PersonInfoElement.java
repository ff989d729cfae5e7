package com.evritor.community.download;

import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人信息
 */
public class PersonInfoElement extends BaseElement {
    private final String TAG = "PersonInfo";
    private String mAction = "Action.PersonInfo" + System.currentTimeMillis();
    private String mUserId;
    private RetPersonalInfo mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public RetPersonalInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getPersonInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetPersonalInfo();
        try {
            JSONObject ret = new JSONObject(response);
            mRet.setCode(ret.optString("code"));
            mRet.setDescribe(ret.optString("describe"));
            JSONObject data = ret.optJSONObject("data");
            if (data != null) {
                mRet.setPersonalInfo(new Gson().fromJson(data.toString(), RetPersonalInfo.PersonalInfo.class));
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
