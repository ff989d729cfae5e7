/*
 * Sends a like or unlike for one home feed item to the home server. setParams records the item id,
 * the operation and the template type. generateParams posts them in that order, after the token
 * and before the statistics parameters.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 喜欢/取消喜欢
 */
public class HomeListIsLikeElement extends BaseElement {
    private String mId;
    private String mOperating;
    private String mTempletType;

    /**
     * All three values are plain strings passed through; the operating value is not checked here.
     */
    public void setParams(String id, String operating, String templetType) {
        mId = id;
        mOperating = operating;
        mTempletType = templetType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/home/updateIsLike";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("operating", mOperating));
        params.add(new BasicNameValuePair("templetType", mTempletType));
        // Any of the three left null is dropped later by HttpDownload, since it only posts pairs
        // with non-empty names and values.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
