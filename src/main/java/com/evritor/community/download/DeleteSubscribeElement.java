/*
 * Deletes a subscription-style record on the subscribe server. The type is fixed at construction,
 * and the id is set through any of four setters that all write the same field.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteSubscribeElement extends BaseElement {
    private String mType;
    private String mId;

    public DeleteSubscribeElement(String type) {
        mType = type;
    }

    /**
     * All four id setters assign mId, so whichever is called last decides the id that
     * generateParams sends.
     */
    public void setSubId(String subId) {
        mId = subId;
    }

    public void setSubscribeId(String subscribeId) {
        mId = subscribeId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setCourtesyCardUseId(String courtesyCardUseId) {
        mId = courtesyCardUseId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/orderEngine/deleteSubscribe";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "type", mType, "id", mId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
