/*
 * Builds a 4 x 3 keypad in code from a fixed key list and reports each tap to a single listener.
 * The delete key, the clear key and the digit keys map to three separate callbacks. Taps are
 * ignored while no listener is set.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘:1-9、清空、0、删除
 */
public class XNumberKeyboardView extends LinearLayout {
    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();

        /**
         * Receives the clear key's own label, not the current input text.
         */
        void onClearKeyEvent(String text);
    }

    /**
     * Rows fill left to right, three keys each: 1-3, 4-6, 7-9, then clear, 0, delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"};
    private IOnKeyboardListener mListener;

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each row is 50dp tall, which is 100 px at density 2.
        int h = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is already set when the first key
            // is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, h));
            }
            // Copied into a final local so each click listener keeps its own key label.
            final String key = KEYS[i];
            TextView tv = new TextView(context);
            tv.setText(key);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setBackgroundColor(0xFFFFFFFF);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    // Keys are told apart by label text, so changing a label in KEYS changes which
                    // callback that key fires.
                    if ("删除".equals(key)) {
                        mListener.onDeleteKeyEvent();
                    } else if ("清空".equals(key)) {
                        mListener.onClearKeyEvent(key);
                    } else {
                        mListener.onInsertKeyEvent(key);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // One-pixel margins leave thin gaps between the white keys.
            lp.setMargins(1, 1, 1, 1);
            row.addView(tv, lp);
        }
    }

    /**
     * Replaces any previous listener; passing null silences every key.
     */
    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mListener = listener;
    }
}
