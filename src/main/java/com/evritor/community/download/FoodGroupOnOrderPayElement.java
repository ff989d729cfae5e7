/*
 * Builds the group-buy order request for the food server from two flags, a product string and a
 * token; no parsed result is kept here.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodGroupOnOrderPayElement extends BaseElement {
    private String mToken;
    /**
     * Flags left unset default to false and are sent as "false".
     */
    private boolean crazyBuy;
    private String subProductFood;
    private boolean integral;

    public void setCrazyBuy(boolean crazyBuy) {
        this.crazyBuy = crazyBuy;
    }

    public void setSubProductFood(String subProductFood) {
        this.subProductFood = subProductFood;
    }

    public void setIntegral(boolean integral) {
        this.integral = integral;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addGroupOnOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // String.valueOf turns each flag into "true" or "false"; subProductFood is sent as given.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "crazyBuy", String.valueOf(crazyBuy), "subProductFood", subProductFood,
                "integral", String.valueOf(integral));
    }

    @Override
    public void parseResponse(String response) {
    }
}
