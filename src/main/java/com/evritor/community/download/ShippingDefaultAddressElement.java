/*
 * Builds the request that marks the address with the given id as default. generateParams sends a
 * token and the id set through setId, and WelfareFlatDetailElement reuses these parameters with
 * another URL.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShippingDefaultAddressElement extends BaseElement {
    private String mToken;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/address/setDefaultAddress";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken, "id", id);
    }

    @Override
    public void parseResponse(String response) {
    }
}
