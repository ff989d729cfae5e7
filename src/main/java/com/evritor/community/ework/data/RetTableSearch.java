/*
 * Office search options held as two lists of id/value pairs, areas and tenancies. They are parsed
 * by TableSearchElement and displayed through OrderTableSearchListAdapter.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;
import java.io.Serializable;
import java.util.List;

public class RetTableSearch extends RetBase {
    /**
     * Either list stays null when the JSON omits it.
     */
    private List<TableSearchInfo> areaList;
    private List<TableSearchInfo> tenancyList;

    public List<TableSearchInfo> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<TableSearchInfo> areaList) {
        this.areaList = areaList;
    }

    public List<TableSearchInfo> getTenancyList() {
        return tenancyList;
    }

    public void setTenancyList(List<TableSearchInfo> tenancyList) {
        this.tenancyList = tenancyList;
    }

    public static class TableSearchInfo implements Serializable {
        private String id;
        private String val;

        public String getVal() {
            return val;
        }
    }
}
