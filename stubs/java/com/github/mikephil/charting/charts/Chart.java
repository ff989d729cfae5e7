// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

// Draws the legend and the description; subclasses draw the data in the area below the legend.
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;
    private String description = "Description";
    private boolean drawGridBackground = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Ignored in this stub, as are scale and pinch zoom; MPAndroidChart lets the user drag and
     * zoom the chart.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    // The data is drawn at once, without the animation.
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            paint.setColor(0xFF808080);
            paint.setTextSize(12 * dp);
            canvas.drawText("No chart data available.", getWidth() / 2f - paint.measureText("No chart data available.") / 2, getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) canvas.drawColor(0xFFF0F0F0);
        float top = 0;
        // The legend is always squares at the top right here, whatever the form or position;
        // MPAndroidChart honours both.
        if (mLegend.enabled) {
            paint.setTypeface(mLegend.typeface);
            paint.setTextSize(mLegend.textSize * dp);
            float x = getWidth() - 4 * dp, size = mLegend.formSize * dp, y = paint.getTextSize() + 4 * dp;
            for (int i = mData.dataSets.size() - 1; i >= 0; i--) {
                DataSet<?> set = mData.dataSets.get(i);
                String label = set.label == null ? "" : set.label;
                paint.setColor(mLegend.textColor);
                x -= paint.measureText(label);
                canvas.drawText(label, x, y, paint);
                paint.setColor(set.color);
                x -= size + 2 * dp;
                canvas.drawRect(x, y - size, x + size, y, paint);
                x -= mLegend.xEntrySpace * dp;
            }
            top = y + 4 * dp;
        }
        drawData(canvas, top);
        if (description != null && !description.isEmpty()) {
            paint.setColor(0xFF000000);
            paint.setTextSize(9 * dp);
            canvas.drawText(description, getWidth() - paint.measureText(description) - 4 * dp, getHeight() - 4 * dp, paint);
        }
    }

    protected abstract void drawData(Canvas canvas, float top);
}
