/*
 * Fetches one page of repair or complaint incidents for a user and incident type. Results arrive
 * by two paths: parseResponse unwraps the reply through parseRet and data into mRet, while
 * parseListResponse reads a bare JSON array and returns a new RetRepairList without touching mRet.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRepairList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class RepairAndComplainListElement extends BaseElement {
    private String mUserId;
    private String mIncidentType;
    private String mPageNo;
    private String mPageSize;
    private RetRepairList mRet;

    /**
     * Only the user id is kept; the token is read from CacheUtils when parameters are built.
     */
    public void setFixedParams(String userId, String token) {
        mUserId = userId;
    }

    public void setParams(String incidentType, String pageNo, String pageSize) {
        mIncidentType = incidentType;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public RetRepairList getRet() {
        return mRet;
    }

    public RetRepairList parseListResponse(String data) throws JSONException {
        RetRepairList ret = new RetRepairList();
        // Parsing through JSONArray first makes input that is not a JSON array fail with
        // JSONException before Gson sees it.
        List<RetRepairList.IncidentInfo> list = new Gson().fromJson(new JSONArray(data).toString(),
                new TypeToken<List<RetRepairList.IncidentInfo>>() {
                }.getType());
        ret.setList(list);
        return ret;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_REPAIR + "/incident/getIncidentList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "userId", mUserId, "incidentType", mIncidentType,
                "pageNo", mPageNo, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
        mRet = new RetRepairList();
        // The TypeToken keeps IncidentInfo as the element type of the list, and mRet is replaced
        // rather than updated.
        mRet.setList(data(parseRet(response, mRet), new TypeToken<List<RetRepairList.IncidentInfo>>() {
        }.getType()));
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
