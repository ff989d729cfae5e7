/*
 * Builds a plate keyboard in code. The key string is split into single characters placed ten per
 * row, and a final row holds a delete key and a confirm key. Each click calls the listener with
 * the key's type and, for character keys only, its text. Keys from the special set are collected
 * so that setSpecEnabled can grey them out together, and setSubmitEnabled does the same for the
 * confirm key.
 */
package com.evritor.community.views.carnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌号码键盘:字母数字(末位可用挂学警港澳)、删除、确定
 */
public class CarNumberInputNo extends LinearLayout {
    /** type 0:字符 1:确定 2:删除 */
    public interface OnCarNumberInputClickListener {
        void onCarNumberInputClick(int type, String text);
    }

    /**
     * Characters in this set are collected into mSpec as their keys are built.
     */
    private static final String SPEC = "挂学警港澳";
    private final List<TextView> mSpec = new ArrayList<>();
    private final TextView mSubmit;
    private OnCarNumberInputClickListener mListener;

    public CarNumberInputNo(Context context, AttributeSet attrs) {
        // 34 letters and digits plus 5 special characters make 39 keys, laid out in rows of 10,
        // 10, 10 and 9.
        this(context, attrs, "1234567890QWERTYUPASDFGHJKLZXCVBNM" + SPEC);
    }

    /**
     * Subclasses supply their own key string here. The delete and confirm row is added whatever
     * the keys are.
     */
    protected CarNumberInputNo(Context context, AttributeSet attrs, String keys) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < keys.length(); i++) {
            // A new row starts at every tenth key, and i = 0 creates the first, so row is set
            // before it is used.
            if (i % 10 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            String k = keys.substring(i, i + 1);
            TextView tv = key(row, k, 0);
            // Each key is one character, so only the exact characters in SPEC match; a key string
            // without them collects no special keys.
            if (SPEC.contains(k)) {
                mSpec.add(tv);
            }
        }
        row = new LinearLayout(context);
        addView(row);
        key(row, "删除", 2);
        mSubmit = key(row, "确定", 1);
    }

    private TextView key(LinearLayout row, final String text, final int type) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFFFFFFF);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Delete and confirm send an empty string, so the listener tells them apart by
                    // type.
                    mListener.onCarNumberInputClick(type, type == 0 ? text : "");
                }
            }
        });
        // m is 2 dp in pixels, truncated. Keys are 20 m (40 dp) tall with an m margin on every
        // side, and weight 1 shares the row width equally.
        int m = (int) (2 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(0, 20 * m, 1);
        lp.setMargins(m, m, m, m);
        row.addView(tv, lp);
        return tv;
    }

    public void setOnCarNumberInputClickListener(OnCarNumberInputClickListener listener) {
        mListener = listener;
    }

    public void setSubmitEnabled(boolean enabled) {
        enable(mSubmit, enabled);
    }

    public void setSpecEnabled(boolean enabled) {
        for (TextView tv : mSpec) {
            enable(tv, enabled);
        }
    }

    private static void enable(View v, boolean enabled) {
        v.setEnabled(enabled);
        // The plain background colour does not change with state, so disabled keys are shown at 40
        // percent opacity instead.
        v.setAlpha(enabled ? 1f : 0.4f);
    }
}
