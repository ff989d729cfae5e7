/*
 * Requests one page of a user's invoice titles and turns the returned JSON array into a RetInvoice
 * list. generateParams sends the user id, token, page index and page size. parseResponseData maps
 * each element's text label in "type" to a code and a name, so the stored list uses "1"/"2" where
 * the server uses labels. getRet returns the result of the latest parseResponseData call, or null
 * before any call.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetInvoice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 发票抬头列表(分页);抬头类型"个人"为1,其它为2(公司)
 */
public class InvoiceElement extends BaseElement {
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
        mRet = new RetInvoice();
        List<RetInvoice.InvoiceInfo> list = new ArrayList<>();
        // Null or empty data gives an empty list rather than a null one, so callers can iterate
        // without a check.
        if (!TextUtils.isEmpty(data)) {
            // Throws if data is not a JSON array of objects, for example a bare object.
            for (JsonElement e : new JsonParser().parse(data).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                RetInvoice.InvoiceInfo info = new RetInvoice.InvoiceInfo();
                // Only the exact label "个人" counts as personal. "企业", any other text or a missing
                // key becomes type "2" named "公司". Example: {"type":"企业","id":"7","title":"X"}
                // gives id "7", type "2", name "公司" and desc "X".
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
        // Returns null for a missing key or a JSON null, so absent fields don't throw. A nested
        // object value can still throw in getAsString.
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_PERSONAL + "/invoice/getInvoiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        // A null or empty token from setFixedParams falls back to the cached one.
        return signedParams("userId", mUserId, "token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken,
                "pageIndex", mPageIndex, "pageSize", mPageSize);
    }

    @Override
    public void parseResponse(String response) {
    }
}
