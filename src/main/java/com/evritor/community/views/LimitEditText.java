/*
 * Stacks an EditText above a counter TextView that sits at the end of the row and shows the typed
 * length over the limit. A text watcher refreshes the counter after every edit. setCountLimit
 * installs a length filter and refreshes the counter as well. Until a limit is set, the counter
 * stays blank. The remaining methods forward to the inner EditText, so callers can use the wrapper
 * much like a plain field.
 */
package com.evritor.community.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 限制字数的输入框,右下角显示 已输入/上限
 */
public class LimitEditText extends LinearLayout {
    private final EditText mEditText;
    private final TextView mCount;
    /**
     * Integer.MAX_VALUE marks that no limit has been set, and showCount then leaves the counter
     * empty.
     */
    private int mLimit = Integer.MAX_VALUE;

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        // The inner field draws no background of its own, so the wrapper's background shows behind
        // both the text and the counter.
        mEditText.setBackground(null);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCount = new TextView(context);
        mCount.setTextColor(0xFF999999);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        addView(mCount, lp);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
    }

    private void showCount() {
        // For example, 12 characters with a limit of 200 shows "12/200".
        mCount.setText(mLimit == Integer.MAX_VALUE ? "" : mEditText.length() + "/" + mLimit);
    }

    public void setCountLimit(int limit) {
        mLimit = limit;
        // setFilters replaces any filters already on the EditText. The length filter blocks input
        // beyond the limit. Passing Integer.MAX_VALUE keeps a filter but hides the counter again.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        showCount();
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setMinLines(int lines) {
        mEditText.setMinLines(lines);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disables the wrapper and the inner field together, so the text cannot be edited while
        // the wrapper is disabled.
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }
}
