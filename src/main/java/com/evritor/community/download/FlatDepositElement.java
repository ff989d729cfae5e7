/*
 * Describes the request for one flat's deposit: setParams picks the flat id, generateParams sends
 * it with the token, and parseResponseData decodes the reply into a RetFlatDeposit kept for
 * getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFlatDeposit;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatDepositElement extends BaseElement {
    private String id;
    private String mToken;
    private RetFlatDeposit mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    public RetFlatDeposit getRet() {
        return mRet;
    }

    /**
     * Always returns a RetFlatDeposit: when data is null or empty, or Gson yields null, a default
     * instance is stored instead.
     */
    public RetFlatDeposit parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFlatDeposit.class);
        if (mRet == null) mRet = new RetFlatDeposit();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/getDeposit";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // If the id was never set it is passed as null; a missing token is taken from CacheUtils.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }

    @Override
    public void parseResponse(String response) {
    }
}
