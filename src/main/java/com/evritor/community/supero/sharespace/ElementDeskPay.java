package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ElementDeskPay extends BaseElement {
    private String mAction = "Action.DeskPay" + System.currentTimeMillis();
    private String mCardId;
    private String mSpaceId;
    private String mBeginTime;
    private String mEndTime;
    private String mPayType;

    public void setParams(String cardId, String spaceId, String beginTime, String endTime, String payType) {
        mCardId = cardId;
        mSpaceId = spaceId;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mPayType = payType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/addDeskOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("cardId", mCardId));
        params.add(new BasicNameValuePair("spaceId", mSpaceId));
        params.add(new BasicNameValuePair("beginTime", mBeginTime));
        params.add(new BasicNameValuePair("endTime", mEndTime));
        params.add(new BasicNameValuePair("payType", mPayType));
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
