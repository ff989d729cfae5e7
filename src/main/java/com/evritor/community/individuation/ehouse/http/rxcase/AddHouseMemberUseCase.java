/*
 * Request for an owner to add a family member or renter to a house, with the reply parsed as
 * HouseIdentityResultBean. The house id is fixed at construction, and review type, name and phone
 * come through setters. addParams reads the fields only when it builds the pairs, so the setters
 * must be called before the case runs.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseIdentityResultBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 业主添加家属或租客
 */
public class AddHouseMemberUseCase extends HttpCase<HouseIdentityResultBean> {
    private String mHouseId;
    private String mReviewType;
    private String mCustName;
    private String mCustPhone;

    public AddHouseMemberUseCase(String houseId) {
        mHouseId = houseId;
    }

    public void setReviewType(String reviewType) {
        mReviewType = reviewType;
    }

    public void setCustName(String custName) {
        mCustName = custName;
    }

    public void setCustPhone(String custPhone) {
        mCustPhone = custPhone;
    }

    @Override
    protected String getPath() {
        return "/addHouseMember";
    }

    @Override
    protected Type getType() {
        return HouseIdentityResultBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        // All four pairs are always added in this order; a field never set is sent with a null
        // value.
        params.add(new BasicNameValuePair("houseId", mHouseId));
        params.add(new BasicNameValuePair("reviewType", mReviewType));
        params.add(new BasicNameValuePair("custName", mCustName));
        params.add(new BasicNameValuePair("custPhone", mCustPhone));
    }
}
