/*
 * Draws adapter items as rows of height getHeight()/mVisible centred on mCurrent and turns
 * vertical drags into index steps. Touch handling keeps mOffset, the pixel shift from the centred
 * position, and onDraw subtracts it from each row's place so rows follow the finger between steps.
 * Scroll listeners hear of every touch down and of every release or cancel, whether or not the
 * item changed.
 */
package com.evritor.community.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮:当前项在中间,上下拖动换项,松手时停在整项上
 */
public class WheelView extends View {
    private final List<OnWheelScrollListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private AbstractWheelTextAdapter mAdapter;
    /**
     * mCurrent is the centred index; mVisible, 5 by default, sets both the row height and the
     * number of rows drawn.
     */
    private int mCurrent, mVisible = 5;
    private boolean mCyclic, mDrawShadows = true;
    /**
     * mOffset is positive when the finger has moved up; mLastY is the previous touch y used to
     * compute each move's delta.
     */
    private float mOffset, mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts at index 0.
        mCurrent = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDrawShadows(boolean drawShadows) {
        mDrawShadows = drawShadows;
    }

    public void setVisibleItems(int count) {
        mVisible = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCurrentItem(int index) {
        int n = count();
        if (n > 0) {
            // Cyclic wraps, e.g. n=12 and index -1 gives (-1+12)%12=11; otherwise it clamps, e.g.
            // n=5 and index 7 gives 4. With no items nothing changes.
            mCurrent = mCyclic ? (index % n + n) % n : Math.max(0, Math.min(n - 1, index));
            invalidate();
        }
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        // At least 1, so before layout, when getHeight() is 0, rows still get a nonzero height.
        return Math.max(1, getHeight() / mVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 36dp per visible row, e.g. 5 rows at density 2.0 is 360 px; resolveSize still
        // honours an exact or smaller parent limit.
        int h = (int) (mVisible * 36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count(), ih = itemHeight(), w = getWidth();
        // One extra row on each side, e.g. i from -3 to 3 for 5 visible, fills the gap that
        // mOffset opens at the edges.
        for (int i = -mVisible / 2 - 1; n > 0 && i <= mVisible / 2 + 1; i++) {
            int index = mCurrent + i;
            if (mCyclic) {
                index = (index % n + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            // The adapter builds a fresh TextView, which is measured and laid out to the row size
            // before drawing.
            TextView v = mAdapter.getItem(index);
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
            v.layout(0, 0, w, ih);
            canvas.save();
            // E.g. height 360 and ih 72 puts the centre band top at 144, so row i=1 draws at 216
            // minus mOffset.
            canvas.translate(0, getHeight() / 2f - ih / 2f + i * ih - mOffset);
            v.draw(canvas);
            canvas.restore();
        }
        mPaint.setShader(null);
        mPaint.setColor(0xFFDDDDDD);
        float top = getHeight() / 2f - ih / 2f;
        canvas.drawLine(0, top, w, top, mPaint);
        canvas.drawLine(0, top + ih, w, top + ih, mPaint);
        if (mDrawShadows) {
            // Gradients fade from mostly opaque white at the edges to transparent at the centre
            // band.
            mPaint.setShader(new LinearGradient(0, 0, 0, top, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, top, mPaint);
            mPaint.setShader(new LinearGradient(0, top + ih, 0, getHeight(), 0x00FFFFFF, 0xDDFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top + ih, w, getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count(), ih = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                for (OnWheelScrollListener l : mListeners) {
                    l.onScrollingStarted(this);
                }
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                // E.g. ih=72 and a 40 px upward drag: 40 passes 36, so the index steps forward and
                // mOffset becomes -32, keeping the rows still on screen.
                while (mOffset > ih / 2f && (mCyclic || mCurrent < n - 1)) {
                    setCurrentItem(mCurrent + 1);
                    mOffset -= ih;
                }
                while (mOffset < -ih / 2f && (mCyclic || mCurrent > 0)) {
                    setCurrentItem(mCurrent - 1);
                    mOffset += ih;
                }
                if (!mCyclic) {
                    // Without wrapping, the first item cannot be pulled down past centre nor the
                    // last pushed up; otherwise the shift stays within one row.
                    mOffset = Math.max(mCurrent == 0 ? 0 : -ih, Math.min(mCurrent == n - 1 ? 0 : ih, mOffset));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight to the current item, with no animation.
                mOffset = 0;
                for (OnWheelScrollListener l : mListeners) {
                    l.onScrollingFinished(this);
                }
                break;
        }
        invalidate();
        // Consumes every event so the move and up events keep arriving.
        return true;
    }
}
