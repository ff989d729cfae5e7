// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    protected float yMax() {
        YAxis axis = mAxisLeft.enabled || !mAxisRight.enabled ? mAxisLeft : mAxisRight;
        float max = Float.isNaN(axis.axisMaxValue) ? mData.getYMax() : axis.axisMaxValue;
        return max <= 0 ? 1 : max;
    }

    protected String yLabel(YAxis axis, float value) {
        return axis.valueFormatter != null ? axis.valueFormatter.getFormattedValue(value, axis) : String.valueOf(Math.round(value));
    }

    protected String xLabel(int index) {
        String original = index < mData.xVals.size() ? mData.xVals.get(index) : "";
        return mXAxis.valueFormatter != null ? mXAxis.valueFormatter.getXValue(original, index, null) : original;
    }
}
