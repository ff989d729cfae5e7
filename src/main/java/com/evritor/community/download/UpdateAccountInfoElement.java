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
 * 修改账号信息：账号、手机、个人邮箱、企业邮箱，只填要改的一项
 */
public class UpdateAccountInfoElement extends BaseElement {
    private final String TAG = "UpdateAccountInfo";
    private String mAction = "Action.UpdateAccountInfo" + System.currentTimeMillis();
    private String mUserId;
    private String mSysAccount;
    private String mTel;
    private String mPEmail;
    private String mCEmail;
    private RetUpdatePersonalInfo mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String sysAccount, String tel, String pEmail, String cEmail) {
        mSysAccount = sysAccount;
        mTel = tel;
        mPEmail = pEmail;
        mCEmail = cEmail;
    }

    public RetUpdatePersonalInfo getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/updateAccountInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("sysAccount", mSysAccount));
        params.add(new BasicNameValuePair("tel", mTel));
        params.add(new BasicNameValuePair("pEmail", mPEmail));
        params.add(new BasicNameValuePair("cEmail", mCEmail));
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
