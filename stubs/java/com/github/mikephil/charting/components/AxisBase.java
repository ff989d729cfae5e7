// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true;
    public float gridLineWidth = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }
}
