/*
 * Sends an apply request for one coupon, using the user's cached token and the coupon id as signed
 * parameters; the reply body is ignored. setParams must come before the request is built, or
 * generateParams passes a null id.
 */
package com.evritor.commissary.model;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class CouponApplyModel extends BaseElement {
    private String id;

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/commissary/applyCoupon";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is read when the parameters are built, not when setParams runs, so a token
        // refreshed in between is the one sent.
        return signedParams("token", CacheUtils.getToken(), "id", id);
    }

    @Override
    public void parseResponse(String response) {
    }
}
