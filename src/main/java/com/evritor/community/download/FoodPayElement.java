/*
 * Builds the food order request and decodes its reply into a RetFoodPay. Values arrive through
 * three setters: user id and token, the product and contact details, and the project and unit ids.
 * generateParams reads all of them when called. parseResponse passes the data part to
 * parseResponseData and then copies the code and describe into the result, which getRet returns
 * until clear resets it.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetBase;
import com.evritor.community.data.RetFoodPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodPayElement extends BaseElement {
    private String userId;
    private String productId;
    private String productName;
    private String productPrice;
    private String addr;
    private String contact;
    private String phone;
    private String projectId;
    private String unitId;
    private String mToken;
    private RetFoodPay mRet;

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.mToken = token;
    }

    /**
     * Changes only the product and contact values; the fields from the other two setters are kept.
     */
    public void setParams(String productId, String productName, String productPrice, String addr, String contact, String phone) {
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.addr = addr;
        this.contact = contact;
        this.phone = phone;
    }

    /**
     * Sets the project and unit ids, which are sent last; if never called, both go as null.
     */
    public void setExtandParams(String projectId, String unitId) {
        this.projectId = projectId;
        this.unitId = unitId;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetFoodPay getRet() {
        return mRet;
    }

    /**
     * Null, empty or JSON-null data yields a default RetFoodPay, so the return is never null.
     */
    public RetFoodPay parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodPay.class);
        if (mRet == null) mRet = new RetFoodPay();
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        // parseRet fills RetBase with the code and describe, while its "data" value goes to
        // parseResponseData.
        RetBase ret = new RetBase();
        parseResponseData(parseRet(response, ret).optString("data"));
        // This must follow parseResponseData, because that call replaces mRet with a new object.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addFoodOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Sends the token, userId, the six product and contact values, then projectId and unitId,
        // as name/value pairs.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "userId", userId,
                "productId", productId, "productName", productName, "productPrice", productPrice, "addr", addr,
                "contact", contact, "phone", phone, "projectId", projectId, "unitId", unitId);
    }
}
