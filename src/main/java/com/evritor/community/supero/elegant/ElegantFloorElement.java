/*
 * Requests the floor list of one building, named by the id stored through setParams, together with
 * the cached token.
 */
package com.evritor.community.supero.elegant;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 楼宇风采：楼层列表
 */
public class ElegantFloorElement extends BaseElement {
    private String mBuildId;

    public void setParams(String buildId) {
        mBuildId = buildId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/elegant/getFloorList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // buildId is null until setParams runs; names and values must keep alternating.
        return signedParams("buildId", mBuildId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
