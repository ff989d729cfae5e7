package com.evritor.community.download;

import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息：头像、姓名、签名，空的不改
 */
public class UpdatePersonInfoElement extends BaseElement {
    private final String TAG = "UpdatePersonInfo";
    private String mAction = "Action.UpdatePersonInfo" + System.currentTimeMillis();
    private String mUserId;
    private String mHeadPhoto;
    private String mName;
    private String mSignature;
    private String mImgId;
    private String mRegId;
    private String mDocCode;
    private RetUpdatePersonalInfo mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String headPhoto, String name, String signature) {
        mHeadPhoto = headPhoto;
        mName = name;
        mSignature = signature;
    }

    public void setImgId(String imgId) {
        mImgId = imgId;
    }

    public void setRegId(String regId) {
        mRegId = regId;
    }

    public void setDocCode(String docCode) {
        mDocCode = docCode;
    }

    public RetUpdatePersonalInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updatePersonInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("headPhoto", mHeadPhoto));
        params.add(new BasicNameValuePair("nickName", mName));
        params.add(new BasicNameValuePair("personalitySignature", mSignature));
        params.add(new BasicNameValuePair("imgId", mImgId));
        params.add(new BasicNameValuePair("regId", mRegId));
        params.add(new BasicNameValuePair("docCode", mDocCode));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
        mRet = new RetUpdatePersonalInfo();
        try {
            JSONObject ret = new JSONObject(response);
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
