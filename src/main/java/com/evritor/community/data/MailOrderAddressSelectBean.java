/*
 * Holds three levels of region entries in nested lists: a flat list of provinces, a list of city
 * lists and a list of lists of street lists, each level adding one nesting. Index lookups across
 * levels stay in range only when the outer sizes of the deeper lists match the level above.
 * Setters store the given list objects themselves, so later changes to those lists show through.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MailOrderAddressSelectBean implements Serializable {
    private ArrayList<MailOrderAddressBean> provinceBeanList;
    private ArrayList<ArrayList<MailOrderAddressBean>> cityBeanListList;
    private ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> streetListListList;

    public ArrayList<MailOrderAddressBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public ArrayList<ArrayList<MailOrderAddressBean>> getCityBeanListList() {
        return cityBeanListList;
    }

    public ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> getStreetListListList() {
        return streetListListList;
    }

    public void setProvinceBeanList(ArrayList<MailOrderAddressBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public void setCityBeanListList(ArrayList<ArrayList<MailOrderAddressBean>> cityBeanListList) {
        this.cityBeanListList = cityBeanListList;
    }

    public void setStreetListListList(ArrayList<ArrayList<ArrayList<MailOrderAddressBean>>> streetListListList) {
        this.streetListListList = streetListListList;
    }
}
