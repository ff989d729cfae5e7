/*
 * Builds one request that adds, updates or deletes an invoice title, chosen by the index given to
 * setType. Both getUrl and generateParams read that index, so setType and setParams must be called
 * before either runs. Every request carries the id and the token. Delete sends only those two,
 * while add and update also send the title text and its type label.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发票抬头:0新增,1修改,2删除
 */
public class InvoiceAddElement extends BaseElement {
    /**
     * Indexed by mType: 0 is add, 1 is update and 2 is delete. Any other value makes getUrl throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] PATHS = {"/invoice/addInvoice", "/invoice/updateInvoice", "/invoice/deleteInvoice"};
    private String mToken;
    private int mType;
    private String mInvoiceType;
    private String mDesc;
    private String mId;

    public void setFixedParams(String token) {
        mToken = token;
    }

    public void setType(int type) {
        mType = type;
    }

    /** invoiceName("个人"/"公司")随invoiceType("1"/"2"),不另发送 */
    public void setParams(String invoiceType, String invoiceName, String desc, String id) {
        mInvoiceType = invoiceType;
        mDesc = desc;
        mId = id;
    }

    public void parseResponseData(String data) {
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + PATHS[mType];
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", mId));
        if (mType != 2) {
            // The code "1" maps to the label "个人". Any other value, null included, maps to "企业".
            params.add(new BasicNameValuePair("type", "1".equals(mInvoiceType) ? "个人" : "企业"));
            params.add(new BasicNameValuePair("title", mDesc));
        }
        // A null or empty token from setFixedParams falls back to the cached one.
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        return sign(params);
    }

    @Override
    public void parseResponse(String response) {
    }
}
