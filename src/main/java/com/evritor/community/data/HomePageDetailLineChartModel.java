package com.evritor.community.data;

import java.io.Serializable;

public class HomePageDetailLineChartModel implements Serializable {
}
