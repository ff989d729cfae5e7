package com.evritor.community.supero.sharespace;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ElementReserveVisitCommit extends BaseElement {
    private String mAction = "Action.ReserveVisitCommit" + System.currentTimeMillis();
    private String mVisitorName;
    private String mTel;
    private String mAddrId;
    private String mVisitorEnterprise;
    private String mVisitTime;
    private String mNumOfVisitors;

    public void setParams(String visitorName, String tel, String addrId, String visitorEnterprise, String visitTime,
                          String numOfVisitors) {
        mVisitorName = visitorName;
        mTel = tel;
        mAddrId = addrId;
        mVisitorEnterprise = visitorEnterprise;
        mVisitTime = visitTime;
        mNumOfVisitors = numOfVisitors;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/space/addVisit";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("visitorName", mVisitorName));
        params.add(new BasicNameValuePair("tel", mTel));
        params.add(new BasicNameValuePair("addrId", mAddrId));
        params.add(new BasicNameValuePair("visitorEnterprise", mVisitorEnterprise));
        params.add(new BasicNameValuePair("visitTime", mVisitTime));
        params.add(new BasicNameValuePair("numOfVisitors", mNumOfVisitors));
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
