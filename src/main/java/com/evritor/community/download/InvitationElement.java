/*
 * Lists invitations of a given type for a user from the subscribe server. setFixedParams supplies
 * the user id and setParams the type, and parseResponse stores the parsed list in mRet for getRet.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetInvitation;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class InvitationElement extends BaseElement {
    private String mUserId;
    private String mType;
    private RetInvitation mRet;

    /**
     * Only the user id is stored; the token sent is read from CacheUtils in generateParams.
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String type) {
        mType = type;
    }

    public RetInvitation getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_SUBSCRIBE + "/visitor/getInvitationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId, "type", mType);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetInvitation();
        // Each parse builds a fresh RetInvitation, so a previous result is discarded rather than
        // merged.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetInvitation.InvitationInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
