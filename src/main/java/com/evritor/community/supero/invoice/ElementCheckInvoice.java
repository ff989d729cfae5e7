/*
 * Checks whether an order can be invoiced: setParams stores the subId value, and generateParams
 * sends it with the cached token and project id.
 */
package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单能否开发票;能开时返回开票截止日期(yyyy-MM-dd)
 */
public class ElementCheckInvoice extends BaseElement {
    private String mSubId;

    public void setParams(String subId) {
        mSubId = subId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/checkInvoice";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("subId", mSubId));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // Statistics parameters come last and the list is returned without going through sign, as
        // in ElementCheckEnable; mSubId stays null unless setParams ran first.
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }
}
