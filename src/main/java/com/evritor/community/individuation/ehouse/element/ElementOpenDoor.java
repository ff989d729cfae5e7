/*
 * Builds a remote door-open request. setParams stores the door id, getUrl points at the openDoor
 * path on the pass-code push server, and generateParams pairs that id with the login token.
 * parseResponse leaves the response body unread.
 */
package com.evritor.community.individuation.ehouse.element;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 远程开门
 */
public class ElementOpenDoor extends BaseElement {
    private String mId;

    /**
     * Must be called before generateParams, or the id is sent as null.
     */
    public void setParams(String id) {
        mId = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PASS_CODE_PUSH + "/passCode/openDoor";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is read from CacheUtils when the parameters are generated, not when setParams
        // runs.
        return signedParams("id", mId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
