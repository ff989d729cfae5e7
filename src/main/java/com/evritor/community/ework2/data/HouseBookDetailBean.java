/*
 * Read-only details of one booking, such as place, creation, start and end times, lease term and
 * use. HouseBookDetailElement parses it from JSON and wraps it in RetHouseBookDetail. Every field
 * is a String, so times are kept as the text the server sends.
 */
package com.evritor.community.ework2.data;

public class HouseBookDetailBean {
    private String houseName;
    private String houseAddr;
    private String createTime;
    private String startTime;
    private String endTime;
    private String leaseTerm;
    private String useFor;

    public String getHouseName() {
        return houseName;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaseTerm() {
        return leaseTerm;
    }

    public String getUseFor() {
        return useFor;
    }
}
