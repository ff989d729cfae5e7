/*
 * Request element that binds a membership card. The phone, card id and token go through
 * signedParams, which appends the stat, timestamp and sign params.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 绑定会员卡
 */
public class BindVipCardElement extends BaseElement {
    private String mPhone;
    private String mId;

    public void setParams(String phone, String id) {
        mPhone = phone;
        mId = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/cardPackage/bindVipCard";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Pairs are added in the order phone, id, token, ahead of the signing params.
        return signedParams("phone", mPhone, "id", mId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
