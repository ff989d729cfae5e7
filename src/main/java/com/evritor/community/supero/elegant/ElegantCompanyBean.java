/*
 * Read-only record of one company on a floor: id, name, logo and unit number. With no setters and
 * no constructor, its private fields stay null unless they are filled by reflection, as JSON
 * deserialization does.
 */
package com.evritor.community.supero.elegant;

import java.io.Serializable;

/**
 * 楼层的入驻企业
 */
public class ElegantCompanyBean implements Serializable {
    private String id;
    private String companyName;
    private String logo;
    private String unitNumber;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getUnitNumber() {
        return unitNumber;
    }
}
