/*
 * Describes one house listing together with a dataType value. The no-argument constructor leaves
 * dataType at 0 for deserialization. The int constructor builds a bean that holds only a type.
 * clone(int) copies every data field into a new bean that has a different dataType, so the same
 * listing can be reused with another type.
 */
package com.evritor.community.ework2.data;

import java.io.Serializable;

public class HouseBean implements Serializable {
    /**
     * Set only by the constructors and by clone; it is the one field that clone does not copy from
     * this bean.
     */
    private int dataType;
    private String id;
    private String houseName;
    private String houseRank;
    private String houseAddr;
    private String houseArea;
    private String houseImage;
    private String price;
    private String lable;
    private String supportBusiness;
    private String commercialSt;
    private String isDesc;
    private String contactUser;
    private String contactMobile;
    private String latitude;
    private String longitude;
    private CommonHouseBean commonHouseBean;

    public HouseBean() {
    }
    /**
     * All other fields stay null, so every getter except getDataType returns null on such a bean.
     */
    public HouseBean(int dataType) {
        this.dataType = dataType;
    }
    /**
     * This is a plain method, not an override of Object.clone. The copy is shallow: both beans
     * share the same CommonHouseBean object. For example, clone(1) on a type-0 bean gives a type-1
     * bean with the same id, name and other fields.
     */
    public HouseBean clone(int dataType) {
        HouseBean bean = new HouseBean(dataType);
        bean.id = id;
        bean.houseName = houseName;
        bean.houseRank = houseRank;
        bean.houseAddr = houseAddr;
        bean.houseArea = houseArea;
        bean.houseImage = houseImage;
        bean.price = price;
        bean.lable = lable;
        bean.supportBusiness = supportBusiness;
        bean.commercialSt = commercialSt;
        bean.isDesc = isDesc;
        bean.contactUser = contactUser;
        bean.contactMobile = contactMobile;
        bean.latitude = latitude;
        bean.longitude = longitude;
        bean.commonHouseBean = commonHouseBean;
        return bean;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseRank() {
        return houseRank;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public String getPrice() {
        return price;
    }

    public String getLable() {
        return lable;
    }

    public String getSupportBusiness() {
        return supportBusiness;
    }

    public String getCommercialSt() {
        return commercialSt;
    }

    public String getIsDesc() {
        return isDesc;
    }

    public String getContactUser() {
        return contactUser;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public CommonHouseBean getCommonHouseBean() {
        return commonHouseBean;
    }
}
