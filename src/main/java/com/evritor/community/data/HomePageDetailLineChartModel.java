/*
 * Bundles the line-chart detail page data: person rows, label words and two point series, chart1
 * and chart2. Each point compares by month, so either list can be put in month order with
 * Collections.sort. Any list never assigned reads as null.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 首页详情（折线图）
 */
public class HomePageDetailLineChartModel implements Serializable {
    private List<HomePageDetailPersonModel> personal;
    private List<HomePageDetailLabelModel> label;
    private List<HomePageDetailLineChartDataModel> chart1;
    private List<HomePageDetailLineChartDataModel> chart2;

    public List<HomePageDetailPersonModel> getPersonal() {
        return personal;
    }

    public List<HomePageDetailLabelModel> getLabel() {
        return label;
    }

    public List<HomePageDetailLineChartDataModel> getChart1() {
        return chart1;
    }

    public List<HomePageDetailLineChartDataModel> getChart2() {
        return chart2;
    }
}
