/*
 * Identifies a house for the user, with the reply parsed as HouseIdentityResultBean. buildId is
 * set at construction, and phone, name, auth code and review type come through setters. addParams
 * sends all five pairs on every call, so any value never set goes out as null.
 * IdentityHouseFamilyOrRenterCase relies on this: it fixes reviewType in its constructor and never
 * sets the code.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 以业主身份认证房屋(带验证码)
 */
public class IdentityHouseOwnerUseCase extends HttpCase<HouseIdentityResultBean> {
    private String mBuildId;
    private String mPhone;
    private String mName;
    private String mAuthcode;
    private String mReviewType;

    public IdentityHouseOwnerUseCase(String buildId) {
        mBuildId = buildId;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setAuthcode(String authcode) {
        mAuthcode = authcode;
    }

    public void setReviewType(String reviewType) {
        mReviewType = reviewType;
    }

    @Override
    protected String getPath() {
        return "/identityHouse";
    }

    @Override
    protected Type getType() {
        return HouseIdentityResultBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("buildId", mBuildId));
        params.add(new BasicNameValuePair("custPhone", mPhone));
        params.add(new BasicNameValuePair("custName", mName));
        params.add(new BasicNameValuePair("authCode", mAuthcode));
        params.add(new BasicNameValuePair("reviewType", mReviewType));
    }
}
