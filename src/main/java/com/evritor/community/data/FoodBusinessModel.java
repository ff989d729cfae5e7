/*
 * Serializable business record with an id, a name, a viewType and the list of product categories
 * it offers. Every field has a getter, and all but viewType have a setter. The category list is
 * stored as passed, so later changes to that list, such as selection flags, show through this
 * object.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class FoodBusinessModel implements Serializable {
    private List<BusProductClassifyBean> busProductClassifyBean;
    private String id;
    private String viewType;
    private String busName;

    public List<BusProductClassifyBean> getBusProductClassifyBean() {
        return busProductClassifyBean;
    }

    public String getId() {
        return id;
    }

    public String getViewType() {
        return viewType;
    }

    public void setBusProductClassifyBean(List<BusProductClassifyBean> busProductClassifyBean) {
        this.busProductClassifyBean = busProductClassifyBean;
    }

    public String getBusName() {
        return busName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }
}
