package com.evritor.community.download;

import android.text.TextUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReservationConfirmElement extends BaseElement {
    private final String TAG = "ReservationConfirm";
    private String mAction = "Action.ReservationConfirm" + System.currentTimeMillis();
    private String mToken;
    private String size;
    private String seatTime;
    private String periodId;
    private String note;
    private String enterpriseId;
    private boolean type;
    private String cellPhone;
    private String name;
    private String sex;

    public void setSize(String size) {
        this.size = size;
    }

    public void setSeatTime(String seatTime) {
        this.seatTime = seatTime;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_HOME + "/reservation/confirmReservation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", TextUtils.isEmpty(mToken) ? CacheUtils.getToken() : mToken));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("seatTime", seatTime));
        params.add(new BasicNameValuePair("periodId", periodId));
        params.add(new BasicNameValuePair("note", note));
        params.add(new BasicNameValuePair("enterpriseId", enterpriseId));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("cellPhone", cellPhone));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("sex", sex));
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
