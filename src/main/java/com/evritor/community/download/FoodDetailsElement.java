/*
 * Fetches one food item's details from the food server. setParams stores the id that
 * generateParams sends with the token. When the response arrives, parseResponse passes its data
 * part to parseResponseData, which builds the RetFoodDetails, then copies the code and describe
 * into it; getRet returns that result until clear resets it.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetBase;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodDetailsElement extends BaseElement {
    private String id;
    private String mToken;
    private RetFoodDetails mRet;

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

    public RetFoodDetails getRet() {
        return mRet;
    }

    /**
     * Null, empty or JSON-null data falls back to a new RetFoodDetails, so mRet is non-null
     * afterwards.
     */
    public RetFoodDetails parseResponseData(String data) {
        mRet = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, RetFoodDetails.class);
        if (mRet == null) mRet = new RetFoodDetails();
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        // RetBase collects the code and describe from parseRet, separately from the payload object
        // built from "data".
        RetBase ret = new RetBase();
        parseResponseData(parseRet(response, ret).optString("data"));
        // The code and describe are copied only after parseResponseData, because that call
        // replaces mRet and would drop values set earlier.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getFoodDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }
}
