/*
 * Base for wheel item adapters: subclasses supply the count and the text for an index, and getItem
 * turns that text into a centred TextView styled with the adapter's current color and size, then
 * passes it through setViewStyle.
 */
package com.evritor.community.datepicker.wheelview.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 滚轮的文字项适配器
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int textColor = 0xFF585858;
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * Takes a color resource id and resolves it once, here, to an ARGB int.
     */
    public void setTextColor(int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    /**
     * Builds a new TextView on every call, and WheelView calls it for each drawn row on every
     * draw.
     */
    public TextView getItem(int index) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setText(getItemText(index));
        return setViewStyle(tv);
    }

    protected TextView setViewStyle(TextView v) {
        return v;
    }
}
