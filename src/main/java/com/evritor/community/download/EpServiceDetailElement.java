/*
 * Requests one enterprise service's detail from the home server by id and business code, both set
 * together in setParams. The reply is not parsed here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 企业服务详情
 */
public class EpServiceDetailElement extends BaseElement {
    private String mId;
    private String mBusCode;

    public void setParams(String id, String busCode) {
        mId = id;
        mBusCode = busCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/BaseData/getEpServiceDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // An unsigned list: the token first, then id and busCode, then whatever
        // CacheUtils.addStatParams appends. Values not set through setParams are added as null.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("busCode", mBusCode));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
