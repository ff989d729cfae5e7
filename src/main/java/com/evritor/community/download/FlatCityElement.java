/*
 * Describes one request for the flat city list: getUrl gives the endpoint, generateParams builds
 * the token parameter, and parseResponseData turns a JSON payload into a RetFlatCity that getRet
 * then returns.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatCity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatCityElement extends BaseElement {
    private String mToken;
    private RetFlatCity mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public RetFlatCity getRet() {
        return mRet;
    }

    /**
     * Never returns null: null, empty or JSON-null data yields a fresh RetFlatCity, and the result
     * always replaces mRet.
     */
    public RetFlatCity parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatCity.class);
        if (mRet == null) mRet = new RetFlatCity();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getCityList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A token that is null or empty, as after setFixedParams(""), falls back to
        // CacheUtils.getToken().
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken);
    }

    @Override
    public void parseResponse(String response) {
    }
}
