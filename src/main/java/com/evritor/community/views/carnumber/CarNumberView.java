/*
 * Shows seven plate slots in a row and tracks one selected slot, which is drawn with a thicker
 * orange border. Tapping a slot selects it. inputText writes into the selected slot and moves the
 * selection forward; deleteText clears the current slot, or steps back first when that slot is
 * already empty. Every selection change goes to the listener. Text changes are reported as an
 * array of slot strings only when the caller passes notify.
 */
package com.evritor.community.views.carnumber;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 7位车牌输入格:第0位省份,点击格子选中,键盘输入填入选中格
 */
public class CarNumberView extends LinearLayout {
    public interface OnCarNumberSelectedListener {
        void onCarNumberSelected(int index);

        void onCarNumberChanged(String[] number);
    }

    private final TextView[] mSlots = new TextView[7];
    /**
     * Always between 0 and 6, because setSelected clamps every index.
     */
    private int mSelected;
    private OnCarNumberSelectedListener mListener;

    public CarNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int m = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mSlots.length; i++) {
            final int index = i;
            mSlots[i] = new TextView(context);
            mSlots[i].setGravity(Gravity.CENTER);
            mSlots[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                }
            });
            // m is 3 dp in pixels. Slots are 14 m (42 dp) tall and share the row width equally.
            LayoutParams lp = new LayoutParams(0, 14 * m, 1);
            lp.setMargins(m, m, m, m);
            addView(mSlots[i], lp);
        }
    }

    public void setOnCarNumberSelectedListener(OnCarNumberSelectedListener listener) {
        mListener = listener;
    }

    public void init() {
        setSelected(firstEmpty());
    }

    /** 首次使用的提示:选中第一个待填的格子 */
    public void first() {
        setSelected(firstEmpty());
    }

    /**
     * Returns the last index when every slot is full, so the selection never moves past the end.
     */
    private int firstEmpty() {
        for (int i = 0; i < mSlots.length; i++) {
            if (mSlots[i].length() == 0) {
                return i;
            }
        }
        return mSlots.length - 1;
    }

    public void setSelected(int index) {
        // Clamping means inputText on slot 6 stays on slot 6, so further input overwrites that
        // slot.
        mSelected = Math.max(0, Math.min(mSlots.length - 1, index));
        for (int i = 0; i < mSlots.length; i++) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setStroke(i == mSelected ? 4 : 2, i == mSelected ? 0xFFFF7E00 : 0xFFCCCCCC);
            mSlots[i].setBackground(bg);
        }
        // Reported even when the index does not change, for example after typing into the last
        // slot.
        if (mListener != null) {
            mListener.onCarNumberSelected(mSelected);
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public boolean isInputCompleted() {
        // True only when every slot holds text, because firstEmpty returns an empty slot whenever
        // one exists.
        return mSlots[firstEmpty()].length() > 0;
    }

    public void inputText(String text, boolean notify) {
        // The text is written and reported before the selection advances.
        mSlots[mSelected].setText(text);
        changed(notify);
        setSelected(mSelected + 1);
    }

    public void deleteText(boolean notify) {
        // If slot 3 is empty, delete moves to slot 2 and clears it. If slot 3 holds text, delete
        // clears slot 3 and stays there.
        if (mSlots[mSelected].length() == 0 && mSelected > 0) {
            setSelected(mSelected - 1);
        }
        mSlots[mSelected].setText("");
        changed(notify);
    }

    /** 从第0位起依次填入text的字符,其余格清空 */
    public void setText(String text, boolean notify) {
        for (int i = 0; i < mSlots.length; i++) {
            // Characters past the seventh are ignored, and null clears every slot.
            mSlots[i].setText(text != null && i < text.length() ? text.substring(i, i + 1) : "");
        }
        changed(notify);
        setSelected(firstEmpty());
    }

    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (TextView tv : mSlots) {
            // Empty slots add nothing, so a gap in the middle shortens the result rather than
            // leaving a space.
            sb.append(tv.getText());
        }
        return sb.toString();
    }

    private void changed(boolean notify) {
        if (notify && mListener != null) {
            String[] number = new String[mSlots.length];
            for (int i = 0; i < number.length; i++) {
                number[i] = mSlots[i].getText().toString();
            }
            mListener.onCarNumberChanged(number);
        }
    }
}
