/*
 * Fetches one notice's details by the id from setParams, signed with the cached token.
 * parseResponse builds a fresh RetNoticeDetails, passes it to parseRet with the response and
 * stores the converted data as its notice info. getRet returns that result until clear.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 公告详情，浏览数加一
 */
public class NoticeDetailsElement extends BaseElement {
    private String mId;
    private RetNoticeDetails mRet;

    public void setFixedParams(String token) {

    }

    public void setParams(String id) {
        mId = id;
    }

    public RetNoticeDetails getRet() {
        return mRet;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/notice/getNoticeDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "id", mId);
    }

    @Override
    public void parseResponse(String response) {
        // mRet is replaced before parsing, so even if parsing throws, getRet no longer returns the
        // previous notice.
        mRet = new RetNoticeDetails();
        mRet.setNoticeInfo(data(parseRet(response, mRet), RetNoticeDetails.NoticeDetailsInfo.class));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
