/*
 * Requests the coupon list from the commissary endpoint, reusing the request parameters built by
 * the forum-post element it extends, and parses the reply with Gson.
 */
package com.evritor.commissary.model;

import android.text.TextUtils;
import com.evritor.community.supero.download.ServiceAppForumPostsElement;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 福利社列表：与论坛帖子列表同样的分页参数
 */
public class CommissaryListModel extends ServiceAppForumPostsElement {
    public CommissaryList parseListResponse(String data) throws JSONException {
        // An empty body or a null parse gives an empty CommissaryList rather than null, so callers
        // only need to null-check getList().
        CommissaryList ret = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, CommissaryList.class);
        return ret == null ? new CommissaryList() : ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/commissary/getCouponList";
    }
}
