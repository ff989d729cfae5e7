/*
 * Builds the food order request for the food server from the integral and coupon flags, a product
 * string and a token; no parsed result is kept here.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class FoodOrderPayElement extends BaseElement {
    private String mToken;
    /**
     * Both flags default to false and are sent as "false" unless their setters are called.
     */
    private boolean integral;
    private boolean useCoupon;
    private String subProductFood;

    public void setIntegral(boolean integral) {
        this.integral = integral;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setSubProductFood(String subProductFood) {
        this.subProductFood = subProductFood;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/addOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // String.valueOf turns each flag into "true" or "false"; a null or empty mToken falls back
        // to the cached token.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "integral", String.valueOf(integral), "useCoupon", String.valueOf(useCoupon),
                "subProductFood", subProductFood);
    }

    @Override
    public void parseResponse(String response) {
    }
}
