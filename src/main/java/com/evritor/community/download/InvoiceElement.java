package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetInvoice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发票抬头列表(分页);抬头类型"个人"为1,其它为2(公司)
 */
public class InvoiceElement extends BaseElement {
    private final String TAG = "InvoiceElement";
    private String mAction = "Action.InvoiceElement" + System.currentTimeMillis();
    private String mUserId;
    private String mToken;
    private String mPageIndex;
    private String mPageSize;
    private RetInvoice mRet;

    public void setFixedParams(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public void setParams(String pageIndex, String pageSize) {
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    public RetInvoice getRet() {
        return mRet;
    }

    public void parseResponseData(String data) {
        LogUtils.d(TAG, "data:" + data);
        mRet = new RetInvoice();
        List<RetInvoice.InvoiceInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            for (JsonElement e : new JsonParser().parse(data).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                RetInvoice.InvoiceInfo info = new RetInvoice.InvoiceInfo();
                boolean person = "个人".equals(str(o, "type"));
                info.setId(str(o, "id"));
                info.setInvoiceType(person ? "1" : "2");
                info.setInvoiceName(person ? "个人" : "公司");
                info.setInvoiceDesc(str(o, "title"));
                list.add(info);
            }
        }
        mRet.setList(list);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/getInvoiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", mUserId));
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("pageIndex", mPageIndex));
        params.add(new BasicNameValuePair("pageSize", mPageSize));
        CacheUtils.addStatParams(params);
        String time = String.valueOf(System.currentTimeMillis());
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
