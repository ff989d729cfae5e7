package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ElementSlectTimes extends BaseElement {
    private String mAction = "Action.SlectTimes" + System.currentTimeMillis();
    private String mSpaceId;
    private String mBookDay;

    public void setParams(String spaceId, String bookDay) {
        mSpaceId = spaceId;
        mBookDay = bookDay;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/getSelectTimes";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("spaceId", mSpaceId));
        params.add(new BasicNameValuePair("bookDay", mBookDay));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        return params;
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
