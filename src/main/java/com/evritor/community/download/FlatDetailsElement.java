/*
 * Describes the request for one flat's details. The flat id from setParams and the token are read
 * by generateParams when the request is built; parseResponseData decodes the JSON into a
 * RetFlatDetails that getRet returns afterwards.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatDetailsElement extends BaseElement {
    private String id;
    private String mToken;
    private RetFlatDetails mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    public RetFlatDetails getRet() {
        return mRet;
    }

    /**
     * Empty, null or JSON-null data yields a default RetFlatDetails, so callers of getRet after
     * parsing need no null check.
     */
    public RetFlatDetails parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatDetails.class);
        if (mRet == null) mRet = new RetFlatDetails();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getFlatDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token falls back to the cached one when the stored value is null or empty.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }

    @Override
    public void parseResponse(String response) {
    }
}
