/*
 * Checks an owner's authentication code against a phone number, with the reply taken as a plain
 * String. Phone and code are set after injection and sent as custPhone and authCode. addParams
 * reads both fields only when it builds the pairs, so both setters must be called before the case
 * runs.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import java.lang.reflect.Type;
import java.util.List;
import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 校验业主验证码
 */
public class HouseIdentityConfirmAuthCodeCase extends HttpCase<String> {
    private String mPhone;
    private String mAuthCode;

    @Inject
    public HouseIdentityConfirmAuthCodeCase() {
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    @Override
    protected String getPath() {
        return "/verifyOwnerCode";
    }

    @Override
    protected Type getType() {
        return String.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("custPhone", mPhone));
        params.add(new BasicNameValuePair("authCode", mAuthCode));
    }
}
