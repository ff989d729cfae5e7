/*
 * Request element that cancels a visitor invitation by its sub id. It sends signed params and
 * keeps only the reply's code and describe.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetCancelOrder;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CancelOrderElement extends BaseElement {
    private String mSubId;
    private RetCancelOrder mRet;

    /**
     * Does nothing, because the token is read from CacheUtils when the params are built.
     */
    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String subId) {
        mSubId = subId;
    }

    public RetCancelOrder getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/cancelInvitation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Sends token and then subId, followed by the stat, timestamp and sign params.
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId);
    }

    @Override
    public void parseResponse(String response) {
        // Each response replaces the old result with a new one, and no data field is read.
        mRet = new RetCancelOrder();
        parseRet(response, mRet);
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
