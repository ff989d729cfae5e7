// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

// One row per x index, from the bottom up; each data set draws its bar in the row, values at their ends.
public class HorizontalBarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; MPAndroidChart draws a shadow behind each bar when enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * Ignored here; MPAndroidChart hides value labels when more entries than this are visible.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    @Override
    protected void drawData(Canvas canvas, float top) {
        float max = yMax(), left = 40 * dp, right = getWidth() - 40 * dp, bottom = getHeight() - 16 * dp;
        int rows = Math.max(mData.xVals.size(), 1), sets = Math.max(mData.dataSets.size(), 1);
        float rowHeight = (bottom - top) / rows, barHeight = rowHeight * 0.8f / sets;
        paint.setTextSize(mXAxis.textSize * dp);
        paint.setTypeface(mXAxis.typeface);
        for (int i = 0; i < mData.xVals.size(); i++) {
            paint.setColor(mXAxis.textColor);
            canvas.drawText(xLabel(i), 2 * dp, bottom - rowHeight * i - rowHeight / 2, paint);
        }
        paint.setTextSize(mData.valueTextSize * dp);
        paint.setTypeface(mData.valueTypeface);
        for (int s = 0; s < mData.dataSets.size(); s++) {
            BarDataSet set = mData.dataSets.get(s);
            for (BarEntry e : set.entries) {
                float y1 = bottom - rowHeight * e.getXIndex() - rowHeight * 0.1f - barHeight * s, x2 = left + (right - left) * e.getVal() / max;
                paint.setColor(set.color);
                canvas.drawRect(left, y1 - barHeight, x2, y1, paint);
                if (!set.drawValues) continue;
                String text = mData.valueFormatter != null ? mData.valueFormatter.getFormattedValue(e.getVal(), e, s, null) : String.valueOf(e.getVal());
                paint.setColor(0xFF000000);
                canvas.drawText(text, drawValueAboveBar ? x2 + 2 * dp : x2 - paint.measureText(text) - 2 * dp, y1 - barHeight / 2, paint);
            }
        }
        if (mAxisRight.enabled) {
            paint.setTypeface(mAxisRight.typeface);
            paint.setColor(mAxisRight.textColor);
            paint.setTextSize(mAxisRight.textSize * dp);
            for (int i = 0; i <= 4; i++) {
                String label = yLabel(mAxisRight, max * i / 4);
                canvas.drawText(label, left + (right - left) * i / 4 - paint.measureText(label) / 2, getHeight() - 2 * dp, paint);
            }
        }
    }
}
