/*
 * Loads the work-unit list from the identity server for an identity, a project and a version. The
 * parsed result is kept in mRet and exposed by getRet, and clear drops it. mRet is filled either
 * by parseResponse, which goes through the base parseRet and data helpers, or by parseListResponse
 * for a bare JSON array.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetEnterprise;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 工作单位列表
 */
public class EnterpriseElement extends BaseElement {
    private String mIdentity;
    private String mProjectId;
    private String mVersion;
    private RetEnterprise mRet;

    /**
     * The token argument is ignored, and generateParams reads the cached token instead.
     */
    public void setFixedParams(String token) {
    }

    public void setType(String identity) {
        mIdentity = identity;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public RetEnterprise getRet() {
        return mRet;
    }

    public RetEnterprise parseListResponse(String response) {
        // A bare array reply carries no status, so the code is set to "000" by hand before the
        // list is attached.
        mRet = new RetEnterprise();
        mRet.setCode("000");
        // A JsonSyntaxException is not caught here and reaches the caller, which leaves mRet set
        // with code "000" but no list.
        List<RetEnterprise.EnterpriseInfo> list = new Gson().fromJson(response, new TypeToken<List<RetEnterprise.EnterpriseInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_IDENTITY + "/util/getEnterpriseList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("identity", mIdentity));
        params.add(new BasicNameValuePair("projectId", mProjectId));
        params.add(new BasicNameValuePair("version", mVersion));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // A fresh RetEnterprise is made on every call. parseRet is handed that object, and
        // whatever parseRet returns is passed to data with the enterprise list type, whose result
        // becomes the list.
        mRet = new RetEnterprise();
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetEnterprise.EnterpriseInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
