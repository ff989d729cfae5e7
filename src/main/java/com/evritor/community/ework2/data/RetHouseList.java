/*
 * Adds a list of houses to RetBase; HouseListElement fills it from a parsed JSON array.
 */
package com.evritor.community.ework2.data;

import com.evritor.community.data.RetBase;
import java.util.List;

public class RetHouseList extends RetBase {
    private List<HouseBean> list;

    public List<HouseBean> getList() {
        return list;
    }

    public void setList(List<HouseBean> list) {
        this.list = list;
    }
}
