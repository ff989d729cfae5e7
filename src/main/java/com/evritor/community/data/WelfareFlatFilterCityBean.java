/*
 * A city entry holding regionSort, a select flag changed by setSelect, and townList; the getter
 * returns the stored list, so edits to its towns stay in this city.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class WelfareFlatFilterCityBean implements Serializable {
    private boolean select;
    private String regionSort;
    private List<WelfareFlatFilterAreaBean> townList;

    public boolean isSelect() {
        return select;
    }

    public String getRegionSort() {
        return regionSort;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<WelfareFlatFilterAreaBean> getTownList() {
        return townList;
    }
}
