/*
 * Loads one page of a project's notices. parseResponse parses a full response through parseRet and
 * data. parseListResponse takes an already extracted JSON list and sets the code to "000" itself.
 * Both replace mRet, which getRet returns until clear sets it to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNotice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 项目公告，分页
 */
public class NoticeElement extends BaseElement {
    private String mProjectId;
    private String mPageIndex;
    private RetNotice mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String projectId, String pageIndex) {
        mProjectId = projectId;
        mPageIndex = pageIndex;
    }

    public RetNotice getRet() {
        return mRet;
    }

    public RetNotice parseListResponse(String response) {
        mRet = new RetNotice();
        mRet.setCode("000");
        // Gson returns null for null or empty input, which leaves the list null.
        List<RetNotice.NoticeInfo> list = new Gson().fromJson(response, new TypeToken<List<RetNotice.NoticeInfo>>() {
        }.getType());
        mRet.setList(list);
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/notice/getNoticeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // The project id and page index come from setParams, and the token is always the cached
        // one.
        return signedParams("token", CacheUtils.getToken(), "projectId", mProjectId, "pageIndex", mPageIndex);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetNotice();
        // mRet exists before parseRet is called so it can be passed in, and its list comes from
        // what data returns.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetNotice.NoticeInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
