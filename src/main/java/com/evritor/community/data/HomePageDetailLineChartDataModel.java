package com.evritor.community.data;

import java.io.Serializable;

/**
 * 折线图一点
 */
public class HomePageDetailLineChartDataModel implements Serializable {
    private String curveValue;

    public String getCurveValue() {
        return curveValue;
    }
}
