/*
 * Fetches the list of visit addresses for the current token. parseResponse lets parseRet read the
 * reply into a scratch RetVisitAddr and passes the data string to parseListResponse, which builds
 * a fresh mRet holding the Gson-decoded list. It then copies code and describe onto mRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class VisitAddrElement extends BaseElement {
    private String mToken;
    private RetVisitAddr mRet;

    public void setFixedParams(String token) {
        this.mToken = token;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetVisitAddr getRet() {
        return mRet;
    }

    public RetVisitAddr parseListResponse(String data) {
        mRet = new RetVisitAddr();
        // A TypeToken is needed so that Gson knows the element type of the generic list.
        List<RetVisitAddr.VisitAddrInfo> list = new Gson().fromJson(data, new TypeToken<List<RetVisitAddr.VisitAddrInfo>>() {
        }.getType());
        // If Gson yields null, as it does for an empty data string, an empty list is stored
        // instead, so callers get an empty list rather than null.
        mRet.setList(list == null ? new ArrayList<RetVisitAddr.VisitAddrInfo>() : list);
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        RetVisitAddr ret = new RetVisitAddr();
        parseListResponse(parseRet(response, ret).optString("data"));
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getVisitAddrList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken);
    }
}
