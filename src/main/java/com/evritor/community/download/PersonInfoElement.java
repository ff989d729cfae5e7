/*
 * Requests a user's personal details and stores them as a RetPersonalInfo: parseResponse fills the
 * result, getRet reads it, and clear drops it so a later getRet returns null until the next
 * response.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取个人信息
 */
public class PersonInfoElement extends BaseElement {
    private String mUserId;
    private RetPersonalInfo mRet;

    /**
     * Only the user id is kept; the token sent is read from CacheUtils in generateParams.
     */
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
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetPersonalInfo();
        mRet.setPersonalInfo(data(parseRet(response, mRet), RetPersonalInfo.PersonalInfo.class));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
