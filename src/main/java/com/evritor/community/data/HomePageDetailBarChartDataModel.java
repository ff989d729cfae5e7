/*
 * Holds two float values for one bar, historicHigh and currentValue, with getters only, so both
 * read 0 when unset.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 柱状图一项：历史最高与当前值
 */
public class HomePageDetailBarChartDataModel implements Serializable {
    private float historicHigh;
    private float currentValue;

    public float getHistoricHigh() {
        return historicHigh;
    }

    public float getCurrentValue() {
        return currentValue;
    }
}
