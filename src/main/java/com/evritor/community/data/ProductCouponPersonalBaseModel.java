/*
 * Describes one personal coupon entry: the card it wraps, its code and id, a use status that can
 * be changed through setUseStatus, and an int dataType for the row kind.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class ProductCouponPersonalBaseModel implements Serializable {
    private CouponBaseModel courtesyCardBean;
    private int dataType;
    private int useStatus;
    private String courtesyCardCode;
    private String id;

    public CouponBaseModel getCourtesyCardBean() {
        return courtesyCardBean;
    }

    public int getDataType() {
        return dataType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public String getCourtesyCardCode() {
        return courtesyCardCode;
    }

    public String getId() {
        return id;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    /**
     * Leaves dataType at 0, while the int constructor sets dataType alone, so an entry built that
     * way returns null from every other object getter and 0 from getUseStatus.
     */
    public ProductCouponPersonalBaseModel() {
    }

    public ProductCouponPersonalBaseModel(int dataType) {
        this.dataType = dataType;
    }
}
