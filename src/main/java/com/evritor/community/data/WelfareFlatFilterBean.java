/*
 * Root of the flat filter data: a list of cities, each with its own towns, and five lists of
 * WelfareFlatDetailFilterBean named options, houseTypeList, houseHoldList, houseAreaList and
 * roomConfigList. Only getters exist, so every list is filled from outside and may be null. Each
 * getter returns the stored list itself, so selection set through an entry's setSelect stays
 * visible through this bean.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class WelfareFlatFilterBean implements Serializable {
    private List<WelfareFlatFilterCityBean> cityList;
    private List<WelfareFlatDetailFilterBean> options;
    private List<WelfareFlatDetailFilterBean> houseTypeList;
    private List<WelfareFlatDetailFilterBean> houseHoldList;
    private List<WelfareFlatDetailFilterBean> houseAreaList;
    private List<WelfareFlatDetailFilterBean> roomConfigList;

    public List<WelfareFlatFilterCityBean> getCityList() {
        return cityList;
    }

    public List<WelfareFlatDetailFilterBean> getOptions() {
        return options;
    }

    public List<WelfareFlatDetailFilterBean> getHouseTypeList() {
        return houseTypeList;
    }

    public List<WelfareFlatDetailFilterBean> getHouseHoldList() {
        return houseHoldList;
    }

    public List<WelfareFlatDetailFilterBean> getHouseAreaList() {
        return houseAreaList;
    }

    public List<WelfareFlatDetailFilterBean> getRoomConfigList() {
        return roomConfigList;
    }
}
