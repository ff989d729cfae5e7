/*
 * Fetches one subscription's details by id. parseResponse lets parseRet read the reply into a
 * scratch RetSubscribeDetails and passes the data string to parseListResponse, which Gson-decodes
 * it into mRet. It then copies code and describe from the scratch object onto mRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetSubscribeDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubscribeDetailsElement extends BaseElement {
    private String id;
    private String mToken;
    private RetSubscribeDetails mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetSubscribeDetails getRet() {
        return mRet;
    }

    public RetSubscribeDetails parseListResponse(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetSubscribeDetails.class);
        // An empty data string skips Gson. A null result from either path is replaced by an empty
        // RetSubscribeDetails, so mRet is non-null once this method returns.
        if (mRet == null) mRet = new RetSubscribeDetails();
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        RetSubscribeDetails ret = new RetSubscribeDetails();
        parseListResponse(parseRet(response, ret).optString("data"));
        // These copies must follow parseListResponse, because that call replaces mRet.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/getSubscribeDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }
}
