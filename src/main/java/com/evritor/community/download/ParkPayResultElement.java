/*
 * Looks up the payment result of one parking order by the order id from setParams, sent with the
 * cached token. parseResponseData binds the JSON object to ParkPayResult and wraps it in a new
 * RetParkPayResult, which getRet returns.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkPayResultElement extends BaseElement {
    private String mOrderId;
    private RetParkPayResult mRet;

    public void setParams(String orderId) {
        mOrderId = orderId;
    }

    public RetParkPayResult getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetParkPayResult();
        // The wrapper is created even for null or empty data, and in that case its info is null.
        mRet.setInfo(new Gson().fromJson(data, RetParkPayResult.ParkPayResult.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParkPayResult";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "orderId", mOrderId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
