/*
 * Sends a phone number and SMS code, with the cached token, to the card-package service for
 * checking. Nothing is read from the response.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 校验绑卡短信验证码
 */
public class VerifyCardAuthElement extends BaseElement {
    private String mPhone;
    private String mAuthCode;

    public void setParams(String phone, String authCode) {
        mPhone = phone;
        mAuthCode = authCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/verifyCardAuth";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is the last pair, after phone and authCode.
        return signedParams("phone", mPhone, "authCode", mAuthCode, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
