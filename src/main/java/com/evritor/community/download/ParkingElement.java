/*
 * Builds the request for a project's parking information and turns a returned data string into a
 * RetParking. setParams supplies the project id that generateParams sends with the cached token,
 * and getRet returns the result after parseResponseData.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetParking;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParkingElement extends BaseElement {
    private String mProjectId;
    private RetParking mRet;

    public void setParams(String projectId) {
        mProjectId = projectId;
    }

    public RetParking getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        // A fresh wrapper is created on each call, so a previous result is replaced rather than
        // merged.
        mRet = new RetParking();
        mRet.setInfo(new Gson().fromJson(data, RetParking.ParkInfo.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/parking/getParking";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
