/*
 * Fetches the list of car rental cities with only the cached token and turns the returned JSON
 * array into a RetRentCity for getRet.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetRentCity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.NameValuePair;

public class RentCarCityElement extends BaseElement {
    private RetRentCity mRet;

    public RetRentCity getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        mRet = new RetRentCity();
        // The TypeToken keeps RentCityInfo as the element type at runtime; a null or empty data
        // string leaves the list null inside a non-null RetRentCity.
        mRet.setList(new Gson().<List<RetRentCity.RentCityInfo>>fromJson(data, new TypeToken<List<RetRentCity.RentCityInfo>>() {
        }.getType()));
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/rentcar/getCityList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }
}
