/*
 * Files an after-sales request for a subscription. setParams stores the subscription id,
 * after-sales type, description, user id, phone and image id, and generateParams sends them with a
 * token. Nothing is kept from the response.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubscribeAftermarketElement extends BaseElement {
    private String subId;
    private String afterType;
    private String desc;
    private String userId;
    private String tel;
    private String imgId;
    private String mToken;

    /**
     * Each call overwrites all six fields, so passing null for one clears its earlier value.
     */
    public void setParams(String subId, String afterType, String desc, String userId, String tel, String imgId) {
        this.subId = subId;
        this.afterType = afterType;
        this.desc = desc;
        this.userId = userId;
        this.tel = tel;
        this.imgId = imgId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/addAftermarket";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty mToken is replaced by the token cached in CacheUtils.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "subId", subId,
                "afterType", afterType, "desc", desc, "userId", userId, "tel", tel, "imgId", imgId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
