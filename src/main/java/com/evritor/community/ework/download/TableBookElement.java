package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TableBookElement extends BaseElement {
    private final String TAG = "TableBook";
    private String mAction = "Action.TableBook" + System.currentTimeMillis();
    private String mId;
    private String mArea;
    private String mBeginTime;
    private String mTenancy;
    private String mContactName;
    private String mContactPhone;

    public void setParams(String id, String area, String beginTime, String tenancy, String contactName, String contactPhone) {
        mId = id;
        mArea = area;
        mBeginTime = beginTime;
        mTenancy = tenancy;
        mContactName = contactName;
        mContactPhone = contactPhone;
    }

    public void parseResponseData(String data) {
        LogUtils.d(TAG, "response:" + data);
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/ework_app/addOfficeOrder";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", mId));
        params.add(new BasicNameValuePair("area", mArea));
        params.add(new BasicNameValuePair("beginTime", mBeginTime));
        params.add(new BasicNameValuePair("tenancy", mTenancy));
        params.add(new BasicNameValuePair("contactName", mContactName));
        params.add(new BasicNameValuePair("contactPhone", mContactPhone));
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
