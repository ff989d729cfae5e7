package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetReservationCompanyListElement extends BaseElement {
    private String mAction = "Action.GetReservationCompanyList" + System.currentTimeMillis();

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/reservation/getReservationCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        return signedParams("token", CacheUtils.getToken());
    }

    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
