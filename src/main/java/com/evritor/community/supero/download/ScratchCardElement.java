/*
 * Requests a scratch-card draw for one game on the SERVER_HOME game endpoint; setParams stores the
 * game id and generateParams sends it with the cached token.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 刮刮卡抽奖
 */
public class ScratchCardElement extends BaseElement {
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
        // Arguments alternate name and value, so each value must follow its key; gameId stays null
        // if setParams was never called.
        return signedParams("token", CacheUtils.getToken(), "gameId", mGameId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
