/*
 * Cancels the subscription with the given id. setFixedParams stores the token and setParams stores
 * the id, and generateParams sends them. parseResponse stores the returned data field as the
 * status of a new RetSubScribeCancel.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetSubScribeCancel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubscribeCancelElement extends BaseElement {
    private String id;
    private String mToken;
    private RetSubScribeCancel mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    public RetSubScribeCancel getRet() {
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        // The new mRet is handed to parseRet, and the value parseRet returns supplies the data
        // string.
        mRet = new RetSubScribeCancel();
        mRet.setStatus(parseRet(response, mRet).optString("data"));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/cancelSubscribe";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // An empty or null token from setFixedParams falls back to CacheUtils.getToken().
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }
}
