/*
 * One points history entry with title, date and amount, all kept as strings.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 积分明细一项：dataType 1为列表尾
 */
public class IntegralModel implements Serializable {
    private String title;
    private String transDate;
    private String transIntegral;
    private int dataType;

    public String getTitle() {
        return title;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransIntegral() {
        return transIntegral;
    }

    public int getDataType() {
        return dataType;
    }

    public IntegralModel() {
    }

    /**
     * Makes an entry holding only dataType, with every string null; the no-arg constructor leaves
     * dataType 0.
     */
    public IntegralModel(int dataType) {
        this.dataType = dataType;
    }
}
