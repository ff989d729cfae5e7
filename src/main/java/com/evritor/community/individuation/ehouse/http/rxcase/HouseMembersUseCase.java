/*
 * Loads every member of one house and parses the reply as HouseAllMembersBean. The houseId fixed
 * at construction is the single form parameter, so one instance always asks about the same house.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseAllMembersBean;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 房屋的全部成员
 */
public class HouseMembersUseCase extends HttpCase<HouseAllMembersBean> {
    private String mHouseId;

    public HouseMembersUseCase(String houseId) {
        mHouseId = houseId;
    }

    @Override
    protected String getPath() {
        return "/getHouseMembers";
    }

    @Override
    protected Type getType() {
        return HouseAllMembersBean.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("houseId", mHouseId));
    }
}
