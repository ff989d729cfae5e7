package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 以家属或租客身份认证房屋(须业主已添加)
 */
public class IdentityHouseFamilyOrRenterCase extends HttpCase<HouseIdentityResultBean> {
    private String mBuildId;
    private String mReviewType;
    private String mName;
    private String mPhone;

    public IdentityHouseFamilyOrRenterCase(String buildId, String reviewType) {
        mBuildId = buildId;
        mReviewType = reviewType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    @Override
    protected String getPath() {
        return "/identityHouse";
    }

    @Override
    protected Type getType() {
        return HouseIdentityResultBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("buildId", mBuildId));
        params.add(new BasicNameValuePair("reviewType", mReviewType));
        params.add(new BasicNameValuePair("custName", mName));
        params.add(new BasicNameValuePair("custPhone", mPhone));
    }
}
