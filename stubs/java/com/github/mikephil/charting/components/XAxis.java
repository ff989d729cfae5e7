// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition position = XAxisPosition.TOP;
    /**
     * Zero by default, so every label is drawn; MPAndroidChart picks a skip itself until this is
     * set.
     */
    public int labelsToSkip;
    public XAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
