/*
 * Fetches one invitation's details from the subscribe server by subId. It stores them as a single
 * InvitationDetailsInfo inside mRet, which getRet exposes until clear sets it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class InvitationDetailsElement extends BaseElement {
    private String mSubId;
    /**
     * Replaced with a new object on every parseResponse.
     */
    private RetInvitationDetails mRet;

    @Deprecated
    public void setFixedParams(String token) {
    }

    public void setParams(String subId) {
        mSubId = subId;
    }

    public RetInvitationDetails getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/getInvitationDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetInvitationDetails();
        // data receives a class here rather than a TypeToken, because the payload is one object,
        // not a list.
        mRet.setInfo(data(parseRet(response, mRet), RetInvitationDetails.InvitationDetailsInfo.class));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
