/*
 * Holds the points total as text and two lists of IntegralModel entries, integralIn and
 * integralOut; all three are read-only and null when never assigned.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分：总数与收入、支出明细
 */
public class IntegralDetailModel implements Serializable {
    private String sumIntegral;
    private List<IntegralModel> integralIn;
    private List<IntegralModel> integralOut;

    public String getSumIntegral() {
        return sumIntegral;
    }

    public List<IntegralModel> getIntegralIn() {
        return integralIn;
    }

    public List<IntegralModel> getIntegralOut() {
        return integralOut;
    }
}
