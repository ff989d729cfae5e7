/*
 * Describes the request for an SMS code used when binding or unbinding a card. setParams stores
 * the phone, type and id, and generateParams sends them with the cached token.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取绑卡/解绑短信验证码
 */
public class GetBindCardAuthElement extends BaseElement {
    private String mPhone;
    private String mType;
    private String mId;

    /**
     * Values are stored as given; any never set go to signedParams as null.
     */
    public void setParams(String phone, String type, String id) {
        mPhone = phone;
        mType = type;
        mId = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/getBindCardAuth";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike most requests here, the token comes last, and it is always the cached one.
        return signedParams("phone", mPhone, "type", mType, "id", mId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
