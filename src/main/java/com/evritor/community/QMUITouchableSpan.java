/*
 * Subclasses put their action in onSpanClick. onClick sets the pressed flag around that call, and
 * updateDrawState reads the flag to pick text and background colours.
 */
package com.evritor.community;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字：有按下与常态的文字色和背景色，无下划线
 */
public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mNormalBgColor;
    private final int mPressedBgColor;
    private boolean mIsPressed;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBgColor = normalBgColor;
        mPressedBgColor = pressedBgColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        mIsPressed = true;
        widget.invalidate();
        // Runs the subclass action between setting and clearing the pressed flag.
        onSpanClick(widget);
        mIsPressed = false;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // A bgColor of 0 paints no background behind the span.
        ds.bgColor = mIsPressed ? mPressedBgColor : mNormalBgColor;
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
