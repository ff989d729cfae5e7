/*
 * Holds one unit's payment summary, including the unpaid total as a string and a selection flag
 * that can only be written.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 房屋的缴费概况；dataType 1有未缴，2已缴清，3无账单
 */
public class PaymentBean implements Serializable {
    private boolean select;
    private String unitCode;
    private String unitName;
    /**
     * Holds "1", "2" or "3" as a string, as the class comment lists, so compare it with equals on
     * strings.
     */
    private String dataType;
    private String noPayTotalAmount;

    public String getUnitCode() {
        return unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getNoPayTotalAmount() {
        return noPayTotalAmount;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
