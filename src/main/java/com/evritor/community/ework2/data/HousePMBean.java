/*
 * Read-only project record with name, address, phone and a pmvalue string; with no setters, its
 * fields are filled only through deserialization or reflection.
 */
package com.evritor.community.ework2.data;

public class HousePMBean {
    private String projectName;
    private String address;
    private String tel;
    private String pmvalue;

    public String getProjectName() {
        return projectName;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getPmvalue() {
        return pmvalue;
    }
}
