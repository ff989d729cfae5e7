// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    public final List<String> xVals;
    public final List<T> dataSets;
    public ValueFormatter valueFormatter;
    public float valueTextSize = 10f;
    public Typeface valueTypeface;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTypeface(Typeface tf) {
        valueTypeface = tf;
    }

    public float getYMax() {
        // Starts from zero, so data that is all negative gives 0 here, while MPAndroidChart
        // returns the true largest value.
        float max = 0;
        for (T set : dataSets) for (Entry e : set.entries) max = Math.max(max, e.getVal());
        return max;
    }
}
