/*
 * Fetches one page of community forum posts and turns the reply into a ServiceAppForumPostsInfo.
 * Callers set page index and size through setParams before the request is built, then pass the raw
 * reply string to parseResponseData to decode it.
 */
package com.evritor.community.supero.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.supero.data.ServiceAppForumPostsInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 社区帖子，分页
 */
public class ServiceAppForumPostsElement extends BaseElement {
    private String mPageIndex;
    private String mPageSize;

    public void setParams(String pageIndex, String pageSize) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    public ServiceAppForumPostsInfo parseResponseData(String response) {
        try {
            // The reply must be a bare JSON array; the anonymous TypeToken subclass keeps the
            // generic element type, so Gson builds AppForumPostsInfo objects rather than maps.
            List<ServiceAppForumPostsInfo.AppForumPostsInfo> list = new Gson().fromJson(response, new TypeToken<List<ServiceAppForumPostsInfo.AppForumPostsInfo>>() {
            }.getType());
            ServiceAppForumPostsInfo info = new ServiceAppForumPostsInfo();
            info.setAppForumPostsInfoList(list);
            return info;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Malformed JSON is logged and ends here with null, so callers must check for null; a null
        // response instead gives an info whose list is null.
        return null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/bbsApp/getForumPostsList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "pageIndex", mPageIndex, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
