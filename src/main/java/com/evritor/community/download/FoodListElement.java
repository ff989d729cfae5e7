/*
 * Fetches a paged, sorted food list from the food server. The token and project id come from
 * setFixedParams, the page values from setParams and the sort from setSortType. parseResponse
 * hands the data part to parseListResponse, which reads it as a JSON array into a RetFoodList,
 * then copies the code and describe in; clear empties mRet.
 */
package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.data.RetBase;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class FoodListElement extends BaseElement {
    private String pageIndex;
    private String pageSize;
    private String projectId;
    /**
     * An int, so it is sent as "0" when setSortType is never called.
     */
    private int sortType;
    private String mToken;
    private RetFoodList mRet;

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setFixedParams(String token, String projectId) {
        this.mToken = token;
        this.projectId = projectId;
    }

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void clear() {
        mRet = null;
    }

    public RetFoodList getRet() {
        return mRet;
    }

    /**
     * Expects a bare JSON array. mRet is replaced before parsing, so if Gson throws on malformed
     * data mRet still holds a new RetFoodList with no list set.
     */
    public RetFoodList parseListResponse(String data) {
        mRet = new RetFoodList();
        List<RetFoodList.FoodInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFoodList.FoodInfo>>() {
        }.getType());
        // Gson returns null for null data or the text "null"; that becomes an empty list here, so
        // getRet().getList() is not null after a successful parse.
        mRet.setList(list == null ? new ArrayList<RetFoodList.FoodInfo>() : list);
        return mRet;
    }

    @Override
    public void parseResponse(String response) {
        RetBase ret = new RetBase();
        parseListResponse(parseRet(response, ret).optString("data"));
        // The code and describe are set after parseListResponse, since that call creates a new
        // mRet.
        mRet.setCode(ret.getCode());
        mRet.setDescribe(ret.getDescribe());
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_FOOD + "/foodApp/getFoodList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // sortType is converted with String.valueOf, so 3 is sent as "3"; the other values go as
        // stored.
        return signedParams("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "pageIndex", pageIndex, "pageSize", pageSize, "projectId", projectId,
                "sortType", String.valueOf(sortType));
    }
}
