/*
 * Holds the members of one unit together with the project and unit names, exposed only through
 * getters.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋的全部成员
 */
public class HouseAllMembersBean implements Serializable {
    private String projectName;
    private String unitName;
    private List<HouseMemberBean> peoples;

    public String getProjectName() {
        return projectName;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<HouseMemberBean> getPeoples() {
        return peoples;
    }
}
