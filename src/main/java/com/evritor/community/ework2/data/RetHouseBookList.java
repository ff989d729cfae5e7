/*
 * Adds a list of bookings to RetBase; HouseBookListElement builds it from a parsed JSON array.
 */
package com.evritor.community.ework2.data;

import com.evritor.community.data.RetBase;
import java.util.List;

public class RetHouseBookList extends RetBase {
    private List<HouseBookBean> list;

    public List<HouseBookBean> getList() {
        return list;
    }

    public void setList(List<HouseBookBean> list) {
        this.list = list;
    }
}
