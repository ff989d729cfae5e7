/*
 * Requests an authentication code for one building, with the reply parsed as
 * HouseIdentityAuthCodeResultBean. buildId is fixed at construction, while name and phone come
 * from setters and are sent as custName and custPhone.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityAuthCodeResultBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向房屋登记的业主手机发送验证码
 */
public class HouseIdentityRequestAuthCodeCase extends HttpCase<HouseIdentityAuthCodeResultBean> {
    private String mBuildId;
    private String mName;
    private String mPhone;

    public HouseIdentityRequestAuthCodeCase(String buildId) {
        mBuildId = buildId;
    }

    /**
     * Name and phone are read only in addParams; a value not set by then is sent as null.
     */
    public void setName(String name) {
        mName = name;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    @Override
    protected String getPath() {
        return "/requestOwnerCode";
    }

    @Override
    protected Type getType() {
        return HouseIdentityAuthCodeResultBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("buildId", mBuildId));
        params.add(new BasicNameValuePair("custName", mName));
        params.add(new BasicNameValuePair("custPhone", mPhone));
    }
}
