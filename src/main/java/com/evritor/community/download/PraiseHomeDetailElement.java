/*
 * Sends the cached token and the person id set by setPersonId to the home server's praise
 * endpoint; the reply is not parsed by this element.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 给人员点赞，一天一次，返回点赞总数
 */
public class PraiseHomeDetailElement extends BaseElement {
    private String mPersonId;

    /**
     * The token argument is ignored; generateParams always takes the cached token.
     */
    public void setmToken(String token) {

    }

    public void setPersonId(String personId) {
        mPersonId = personId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/praisePerson";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "personId", mPersonId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
