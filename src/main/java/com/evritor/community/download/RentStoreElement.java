/*
 * Lists rental stores in the city given through setParams and maps the returned JSON array into a
 * RetRentStore that getRet returns.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRentStore;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentStoreElement extends BaseElement {
    private String mCityId;
    private RetRentStore mRet;

    public void setParams(String cityId) {
        mCityId = cityId;
    }

    public RetRentStore getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetRentStore();
        // The explicit type argument and TypeToken give Gson the CarStoreInfo element type; a null
        // data string leaves the list null while mRet itself is non-null.
        mRet.setList(new Gson().<List<RetRentStore.CarStoreInfo>>fromJson(data, new TypeToken<List<RetRentStore.CarStoreInfo>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/getStoreList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // cityId stays null if setParams was never called.
        return signedParams("token", CacheUtils.getToken(), "cityId", mCityId);
    }

    @Override
    public void parseResponse(String response) {
    }
}
