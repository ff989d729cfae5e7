/*
 * Pays a car rental order: the sub id and amount from setParams go out with the cached token, and
 * parseResponseData maps the returned data into a RetRentPay that getRet exposes.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRentPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentCarPayElement extends BaseElement {
    private String mSubId;
    private String mMoney;
    private RetRentPay mRet;

    public void setParams(String subId, String money) {
        mSubId = subId;
        mMoney = money;
    }

    public RetRentPay getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        // Null or empty data makes Gson return null, so an empty RetRentPay is put in its place
        // and getRet does not return null afterwards.
        mRet = new Gson().fromJson(data, RetRentPay.class);
        if (mRet == null) {
            mRet = new RetRentPay();
        }
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/payRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId, "money", mMoney);
    }

    @Override
    public void parseResponse(String response) {
    }
}
