package com.evritor.community.supero.invoice;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发票抬头列表
 */
public class ElementInvoiceList extends BaseElement {
    private final String TAG = "ElementInvoiceList";
    private String mAction = "Action.ElementInvoiceList" + System.currentTimeMillis();
    private String mPageNo;
    private String mPageSize;
    private String mType;

    public void setParams(String pageNo, String pageSize, String type) {
        mPageNo = pageNo;
        mPageSize = pageSize;
        mType = type;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/getInvoiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNo", mPageNo));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        params.add(new BasicNameValuePair("type", mType));
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(new Date().getTime());
        params.add(new BasicNameValuePair("timestamp", time));
        params.add(new BasicNameValuePair("sign", CacheUtils.getSign(time)));
        LogUtils.i(TAG, getUrl(), params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        LogUtils.d(TAG, "response:" + response);
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
