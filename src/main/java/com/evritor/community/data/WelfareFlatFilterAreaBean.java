/*
 * A town entry inside a city's townList: a read-only regionSubsort and a select flag that
 * setSelect changes in place.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class WelfareFlatFilterAreaBean implements Serializable {
    private boolean select;
    private String regionSubsort;

    public boolean isSelect() {
        return select;
    }

    public String getRegionSubsort() {
        return regionSubsort;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
