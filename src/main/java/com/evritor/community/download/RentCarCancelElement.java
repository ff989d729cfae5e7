/*
 * Cancels a car rental order identified by the sub id given to setParams, sending it with the
 * cached token; parseResponseData does not read the reply.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentCarCancelElement extends BaseElement {
    private String mSubId;

    public void setParams(String subId) {
        mSubId = subId;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/cancelRentOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Without a prior setParams call the sub id goes out as null.
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
