/*
 * Builds a paged attendee-list request to the ework server for one subscription id and subscribe
 * status. parseListResponse turns the JSON array in the reply into MeetAnswerStateBean objects.
 */
package com.evritor.community.download;

import com.evritor.community.data.MeetAnswerStateBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class MeetAnswerListElement extends BaseElement {
    private String mSubId;
    private String mSubscribeStatus;
    private String mPageNo;
    private String mPageSize;

    /**
     * Sets only the subscription id; the status and the paging have their own setters.
     */
    public void setParams(String subId) {
        mSubId = subId;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        mSubscribeStatus = subscribeStatus;
    }

    public void setPage(String pageNo, String pageSize) {
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds MeetAnswerStateBean objects
     * instead of generic maps. A null or empty string makes fromJson return null rather than an
     * empty list.
     */
    public List<MeetAnswerStateBean> parseListResponse(String data) {
        return new Gson().fromJson(data, new TypeToken<List<MeetAnswerStateBean>>() {
        }.getType());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/getAttendeesList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "subId", mSubId, "subscribeStatus", mSubscribeStatus,
                "pageNo", mPageNo, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
