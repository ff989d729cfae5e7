/*
 * Extends the index bar so that while a letter is touched it shows that letter in an external
 * TextView and reports it to a listener. When touching ends, the TextView is hidden.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条,按住时在给定的TextView里放大显示当前字母
 */
public class SortSideBar extends com.evritor.community.sortlistview.SortSideBar {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private TextView mTextView;
    private OnTouchingLetterChangedListener mListener;

    public SortSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTouching(String letter, boolean touching) {
        super.onTouching(letter, touching);
        if (mTextView != null) {
            mTextView.setText(letter);
            // INVISIBLE keeps the TextView's space in its layout, so surrounding views do not
            // shift when it appears.
            mTextView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
        }
        // Only touches report a letter. The release updates and hides the TextView without calling
        // the listener.
        if (touching && mListener != null) {
            mListener.onTouchingLetterChanged(letter);
        }
    }
}
