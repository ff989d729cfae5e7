/*
 * Requests one page of bookings of a given type. The caller sets the type, page index and page
 * size before the request. A page value that was never set is sent as "0", because int fields
 * start at zero. parseResponseData expects a JSON array and replaces any earlier result with a new
 * RetHouseBookList.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HouseBookBean;
import com.evritor.community.ework2.data.RetHouseBookList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class HouseBookListElement extends BaseElement {
    private String mType;
    private int mPageIndex;
    private int mPageSize;
    private RetHouseBookList mRet;

    public void setParams(String type) {
        mType = type;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public RetHouseBookList getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetHouseBookList();
        // The TypeToken subclass keeps the generic List<HouseBookBean> type, so Gson builds
        // HouseBookBean elements and not plain maps.
        mRet.setList(new Gson().<List<HouseBookBean>>fromJson(data, new TypeToken<List<HouseBookBean>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/house/getHouseBookList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken(), "type", mType, "pageIndex", String.valueOf(mPageIndex),
                "pageSize", String.valueOf(mPageSize));
    }

    @Override
    public void parseResponse(String response) {
    }
}
