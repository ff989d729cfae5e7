/*
 * Describes the request that sends a hammer message to a member: signed params of target user id,
 * message, type and token, posted to the home server's throwHammer path. Nothing is parsed from
 * the reply.
 */
package com.evritor.community.redflower;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 给团队成员砸锤子(留言)
 */
public class ThrowHammerlElement extends BaseElement {
    private String mUserId;
    private String mMessage;
    private String mType;

    /**
     * generateParams reads these fields every time it runs, so the last setParams call before
     * sending wins.
     */
    public void setParams(String userId, String message, String type) {
        mUserId = userId;
        mMessage = message;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/redFlower/throwHammer";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("userId", mUserId, "message", mMessage, "type", mType, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
