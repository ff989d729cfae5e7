/*
 * Loads one page of the user's messages. Two parse paths both replace mRet. parseResponse takes
 * the full response through parseRet and data, while parseListResponse takes an already extracted
 * JSON list and sets the code to "000" itself. getRet returns whichever ran last, and clear resets
 * it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetMessage;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的消息，分页
 */
public class MessageElement extends BaseElement {
    private String mPageIndex;
    private RetMessage mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String pageIndex) {
        mPageIndex = pageIndex;
    }

    public RetMessage getRet() {
        return mRet;
    }

    public RetMessage parseListResponse(String response) {
        mRet = new RetMessage();
        mRet.setCode("000");
        // Gson returns null for null or empty input, so the list stored here can be null.
        List<RetMessage.MessageInfo> list = new Gson().fromJson(response, new TypeToken<List<RetMessage.MessageInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/personalCenter/getMessageList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Unlike the signed requests here, the token and page index pass through
        // CacheUtils.addStatParams and are returned without a signing call.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetMessage();
        // mRet is created first so it can be handed to parseRet, and its list is then set from
        // what data returns.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetMessage.MessageInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
