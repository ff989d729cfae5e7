/*
 * Fetches a product's evaluation list one page at a time from the food server. setParams stores
 * the product id and page values for generateParams. parseResponse passes the data part of the
 * reply to parseListResponse, which decodes it into a RetFoodRate, then copies the code and
 * describe into that result for getRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetBase;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodRateElement extends BaseElement {
    private String productId;
    private String pageIndex;
    private String pageSize;
    private String mToken;
    private RetFoodRate mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    public void setParams(String productId, String pageIndex, String pageSize) {
        this.productId = productId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public RetFoodRate getRet() {
        return mRet;
    }

    /**
     * Despite its name, this reads one RetFoodRate object, not a bare array; null, empty or
     * JSON-null data gives a new RetFoodRate.
     */
    public RetFoodRate parseListResponse(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodRate.class);
        if (mRet == null) mRet = new RetFoodRate();
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        RetBase ret = new RetBase();
        // If the data is absent and optString yields an empty string, parseListResponse still
        // builds a default RetFoodRate, so the two setters below have an object to fill.
        parseListResponse(parseRet(response, ret).optString("data"));
        // The code and describe are copied after parsing, since parseListResponse replaces mRet.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getEvaluationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Page values are sent as strings exactly as set, for example "1".
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "productId", productId, "pageIndex", pageIndex, "pageSize", pageSize);
    }
}
