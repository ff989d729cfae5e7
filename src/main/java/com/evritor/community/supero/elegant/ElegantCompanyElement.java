/*
 * Requests the companies on one floor of a building: setParams stores the floor and the building
 * id, and generateParams sends both with the cached token to the SERVER_HOME elegant endpoint.
 */
package com.evritor.community.supero.elegant;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 楼宇风采：楼层的企业
 */
public class ElegantCompanyElement extends BaseElement {
    private String mFloor;
    private String mBuildId;

    public void setParams(String floor, String buildId) {
        mFloor = floor;
        mBuildId = buildId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/elegant/getCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Both values go out as given; any left unset are passed as null.
        return signedParams("floor", mFloor, "buildId", mBuildId, "token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
