/*
 * Adds one booking detail to RetBase; HouseBookDetailElement creates it and sets info after
 * parsing.
 */
package com.evritor.community.ework2.data;

import com.evritor.community.data.RetBase;

public class RetHouseBookDetail extends RetBase {
    private HouseBookDetailBean info;

    public HouseBookDetailBean getInfo() {
        return info;
    }

    public void setInfo(HouseBookDetailBean info) {
        this.info = info;
    }
}
