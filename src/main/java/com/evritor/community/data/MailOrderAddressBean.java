/*
 * One region entry with a name, a code and an addressType that has a setter but no getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class MailOrderAddressBean implements Serializable {
    private int addressType;
    private String regionName;
    private String regionCode;

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns regionName alone, so wherever the bean is turned into text, only the region name
     * shows.
     */
    @Override
    public String toString() {
        return regionName;
    }
}
