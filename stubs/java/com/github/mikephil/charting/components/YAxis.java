// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public boolean startAtZero = true;
    public float axisMaxValue = Float.NaN;
    public YAxisValueFormatter valueFormatter;

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
