package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 刮刮卡抽奖
 */
public class ScratchCardElement extends BaseElement {
    private final String TAG = "ScratchCard";
    private String mAction = "Action.ScratchCard" + System.currentTimeMillis();
    private String mGameId;

    public void setParams(String gameId) {
        mGameId = gameId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/game/scratchCard";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("gameId", mGameId));
        CacheUtils.addStatParams(params);
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
