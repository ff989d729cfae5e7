/*
 * Six-digit numeric password field that draws its whole appearance itself: a white box split into
 * six cells, with one dot centered in each filled cell. super.onDraw is never called, so the
 * entered digits themselves are not shown. The length filter caps input at six, which keeps every
 * dot inside a cell.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位支付密码框:画6个格子,已输入的位显示圆点
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell width is the view width divided by six: a 600 px wide view gives 100 px cells.
        float w = (float) getWidth() / LENGTH, h = getHeight();
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), h, mPaint);
        mPaint.setColor(0xFFCCCCCC);
        mPaint.setStyle(Paint.Style.STROKE);
        // The outline is inset by one pixel so the right and bottom strokes stay inside the
        // canvas.
        canvas.drawRect(0, 0, getWidth() - 1, h - 1, mPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(i * w, 0, i * w, h, mPaint);
        }
        mPaint.setColor(0xFF333333);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // Dot radius is an eighth of the shorter cell side, so 100 x 80 px cells give a radius
            // of 10 px.
            canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, mPaint);
        }
    }
}
