/*
 * Draws a vertical strip of index letters and reports finger movement over it. onDraw splits the
 * height evenly among the letters. onTouchEvent maps the touch Y to a letter slot and marks it
 * through mChoose. While pressed, it notifies the listener once per new letter, then once more
 * with touching=false on release or cancel.
 */
package com.evritor.community.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条:按住或滑动时回调所在字母,松开时回调 touching=false
 */
public class SortSideBar extends View {
    public interface OnTouchingChangedListener {
        void onTouchingChanged(String letter, boolean touching);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingChangedListener mListener;
    /**
     * Index of the highlighted letter, or -1 when no touch is active.
     */
    private int mChoose = -1;

    public SortSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels through scaledDensity, so the font follows the user's text-size
        // setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        // null becomes an empty array, which makes the bar draw nothing and ignore touches.
        mLetters = letters != null ? letters : new String[0];
        invalidate();
    }

    public void setOnTouchingChangedListener(OnTouchingChangedListener listener) {
        mListener = listener;
    }

    protected void onTouching(String letter, boolean touching) {
        if (mListener != null) {
            mListener.onTouchingChanged(letter, touching);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.length == 0) {
            return;
        }
        // Each letter gets an equal slot of the view height.
        float h = (float) getHeight() / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFFFF7E00 : 0xFF666666);
            // Each letter is centred horizontally, with its baseline at the slot top plus half of
            // the slot height plus text size. For example, slot 20px, text 12px and slot 2 give 40
            // + 16 = 56.
            canvas.drawText(mLetters[i], getWidth() / 2f, h * i + (h + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        // Clamped, so a drag above or below the view maps to the first or last letter. For
        // example, height 540, 27 letters and y=250 give 12, which is "M".
        int index = Math.max(0, Math.min(mLetters.length - 1, (int) (event.getY() / getHeight() * mLetters.length)));
        // Release reports the letter under the finger with touching=false, even if that letter was
        // already reported.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            onTouching(mLetters[index], false);
        } else if (index != mChoose) {
            mChoose = index;
            onTouching(mLetters[index], true);
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true;
    }
}
