/*
 * Builds the flat booking request and decodes its reply into a RetFoodPay. The user id and token
 * come from setFixedParams and the five booking values from setParams; generateParams reads all of
 * them when called, and parseResponseData keeps the result for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetFoodPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FlatReserveElement extends BaseElement {
    private String userId;
    private String roomName;
    private String phone;
    private String deposit;
    private String image;
    private String payType;
    private String mToken;
    private RetFoodPay mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    /**
     * Only the booking values change here; userId and mToken stay from setFixedParams.
     */
    public void setParams(String roomName, String phone, String deposit, String image, String payType) {
        this.roomName = roomName;
        this.phone = phone;
        this.deposit = deposit;
        this.image = image;
        this.payType = payType;
    }

    public RetFoodPay getRet() {
        return mRet;
    }

    /**
     * Null, empty or JSON-null data yields a new RetFoodPay, so the result is never null.
     */
    public RetFoodPay parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodPay.class);
        if (mRet == null) mRet = new RetFoodPay();
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/flat/reserveFlat";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Parameters go to signedParams as name/value pairs: token, userId, then the booking
        // values in the order they are set.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userId", userId,
                "roomName", roomName, "phone", phone, "deposit", deposit, "image", image, "payType", payType);
    }

    @Override
    public void parseResponse(String response) {
    }
}
