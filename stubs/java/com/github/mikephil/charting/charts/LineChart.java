// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Only the left axis is drawn here, as five evenly spaced labels with no grid or axis line, and no
 * circles or value text appear at points, even when a set asks for them; MPAndroidChart draws all
 * of these by default.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, float top) {
        float max = yMax(), left = 32 * dp, right = getWidth() - 8 * dp, bottom = getHeight() - 20 * dp;
        int count = Math.max(mData.xVals.size(), 2);
        float step = (right - left) / (count - 1);
        paint.setTextSize(mXAxis.textSize * dp);
        paint.setTypeface(mXAxis.typeface);
        for (int i = 0; i < mData.xVals.size(); i += mXAxis.labelsToSkip + 1) {
            float x = left + i * step;
            paint.setColor(0xFFCCCCCC);
            if (mXAxis.drawGridLines) canvas.drawLine(x, top, x, bottom, paint);
            paint.setColor(mXAxis.textColor);
            String label = xLabel(i);
            canvas.drawText(label, x - paint.measureText(label) / 2, getHeight() - 4 * dp, paint);
        }
        if (mAxisLeft.enabled) {
            paint.setTypeface(mAxisLeft.typeface);
            paint.setColor(mAxisLeft.textColor);
            for (int i = 0; i <= 4; i++) {
                float v = max * i / 4, y = bottom - (bottom - top) * i / 4;
                canvas.drawText(yLabel(mAxisLeft, v), 2 * dp, y, paint);
            }
        }
        if (mXAxis.drawAxisLine) canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : mData.dataSets) {
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * dp);
            Entry prev = null;
            for (Entry e : set.entries) {
                if (prev != null) {
                    canvas.drawLine(left + prev.getXIndex() * step, bottom - (bottom - top) * prev.getVal() / max,
                            left + e.getXIndex() * step, bottom - (bottom - top) * e.getVal() / max, paint);
                }
                prev = e;
            }
        }
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
    }
}
