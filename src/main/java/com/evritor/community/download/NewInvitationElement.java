package com.evritor.community.download;

import com.evritor.community.data.RetNewInvitation;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInvitationElement extends BaseElement {
    private String mAction = "Action.NewInvitation" + System.currentTimeMillis();
    private String mUserId;
    private String mSubject;
    private String mGuest;
    private String mGuestPhone;
    private String mType;
    private String mSubTime;
    private String mUnitId;
    private String mBuildId;
    private String mUnitName;
    private String mInviter;
    private String mInviterPhone;
    private String mProjectId;
    private String mDescription;
    private String mIsShowInviter;
    private boolean mConcierge;
    private String mPark;
    private String mLedScreen;
    private String mLedStartTime;
    private String mLedEndTime;
    private String mWelcomes;
    private RetNewInvitation mRet;

    public void setFixedParams(String token, String userId) {
        mUserId = userId;
    }

    public void setParams(String subject, String guest, String guestPhone, String type, String subTime, String unitId,
                          String buildId, String unitName, String inviter, String inviterPhone, String projectId,
                          String description, String isShowInviter) {
        mSubject = subject;
        mGuest = guest;
        mGuestPhone = guestPhone;
        mType = type;
        mSubTime = subTime;
        mUnitId = unitId;
        mBuildId = buildId;
        mUnitName = unitName;
        mInviter = inviter;
        mInviterPhone = inviterPhone;
        mProjectId = projectId;
        mDescription = description;
        mIsShowInviter = isShowInviter;
    }

    public void setExtraConcierge(boolean concierge) {
        mConcierge = concierge;
        if (!concierge) {
            mPark = null;
            mWelcomes = null;
        }
    }

    public void setExtraParking(String park) {
        mPark = park;
    }

    public void setExtraLed(String ledScreen, String ledStartTime, String ledEndTime, String welcomes) {
        mLedScreen = ledScreen;
        mLedStartTime = ledStartTime;
        mLedEndTime = ledEndTime;
        mWelcomes = welcomes;
    }

    public RetNewInvitation getRet() {
        return mRet;
    }

    public void parseResponseStr(String data) {
        mRet = new Gson().fromJson(data, RetNewInvitation.class);
        if (mRet == null) {
            mRet = new RetNewInvitation();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/addInvitation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("subject", mSubject));
        params.add(new BasicNameValuePair("guest", mGuest));
        params.add(new BasicNameValuePair("guestPhone", mGuestPhone));
        params.add(new BasicNameValuePair("type", mType));
        params.add(new BasicNameValuePair("subTime", mSubTime));
        params.add(new BasicNameValuePair("unitId", mUnitId));
        params.add(new BasicNameValuePair("buildId", mBuildId));
        params.add(new BasicNameValuePair("unitName", mUnitName));
        params.add(new BasicNameValuePair("inviter", mInviter));
        params.add(new BasicNameValuePair("inviterPhone", mInviterPhone));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("description", mDescription));
        params.add(new BasicNameValuePair("isShowInviter", mIsShowInviter));
        params.add(new BasicNameValuePair("concierge", mConcierge ? "1" : "0"));
        params.add(new BasicNameValuePair("park", mPark));
        params.add(new BasicNameValuePair("ledScreen", mLedScreen));
        params.add(new BasicNameValuePair("ledStartTime", mLedStartTime));
        params.add(new BasicNameValuePair("ledEndTime", mLedEndTime));
        params.add(new BasicNameValuePair("remark", mWelcomes));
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
            JSONObject data = ret.optJSONObject("data");
            parseResponseStr(data == null ? null : data.toString());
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
