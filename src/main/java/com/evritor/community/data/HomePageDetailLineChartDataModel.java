/*
 * A chart point with an int month and its value kept as text, comparable by month.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 折线图一点：月份与数值
 */
public class HomePageDetailLineChartDataModel implements Comparable<HomePageDetailLineChartDataModel>, Serializable {
    private int month;
    private String curveValue;

    public int getMonth() {
        return month;
    }

    public String getCurveValue() {
        return curveValue;
    }

    /**
     * Ascending by month: month 3 against month 11 returns -8, so 3 sorts first.
     */
    @Override
    public int compareTo(HomePageDetailLineChartDataModel another) {
        return month - another.month;
    }
}
