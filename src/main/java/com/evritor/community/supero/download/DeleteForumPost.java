/*
 * Deletes one of the user's own forum posts: setObjectId records the post id, and generateParams
 * pairs it with the token currently cached in CacheUtils.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 删除自己的帖子
 */
public class DeleteForumPost extends BaseElement {
    private String mObjectId;

    public void setmToken(String token) {

    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/deleteForumPost";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The token is read each time params are built, so a later login is picked up; call
        // setObjectId first, or null is passed as the objectId value.
        return signedParams("token", CacheUtils.getToken(), "objectId", mObjectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
