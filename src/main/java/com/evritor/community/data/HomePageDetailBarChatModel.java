/*
 * Bundles the bar-chart detail page data: person rows, label words and one series of bar items in
 * chart1; each list is read-only through its getter and null when never assigned.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页详情（柱状图）
 */
public class HomePageDetailBarChatModel implements Serializable {
    private List<HomePageDetailPersonModel> personal;
    private List<HomePageDetailLabelModel> label;
    private List<HomePageDetailBarChartDataModel> chart1;

    public List<HomePageDetailPersonModel> getPersonal() {
        return personal;
    }

    public List<HomePageDetailLabelModel> getLabel() {
        return label;
    }

    public List<HomePageDetailBarChartDataModel> getChart1() {
        return chart1;
    }
}
