/*
 * Requests the details of one booking by id from the ework server. generateParams sends the cached
 * token and the id given to setParams, so setParams must be called first. parseResponse is empty.
 * parseResponseData turns the JSON into a bean and wraps it in a new RetHouseBookDetail. getRet
 * returns null until that has run.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HouseBookDetailBean;
import com.evritor.community.ework2.data.RetHouseBookDetail;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;

public class HouseBookDetailElement extends BaseElement {
    private String mId;
    private RetHouseBookDetail mRet;

    public void setParams(String id) {
        mId = id;
    }

    public RetHouseBookDetail getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetHouseBookDetail();
        mRet.setInfo(new Gson().fromJson(data, HouseBookDetailBean.class));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getHouseBookDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
