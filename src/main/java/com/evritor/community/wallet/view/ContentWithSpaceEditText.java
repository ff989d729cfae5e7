/*
 * Edit text that rewrites its own content after every change, but only while its input class is
 * number. The rewrite groups the characters in fours separated by single spaces. checkTextRight
 * validates the digits with the spaces removed.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框;数字输入(inputType number)时每4位后自动加一个空格,用于银行卡号
 */
public class ContentWithSpaceEditText extends EditText {
    /**
     * Guards against re-entry, because replacing the text inside afterTextChanged fires this
     * watcher again.
     */
    private boolean mFormatting;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input type is read on every change, so a later setInputType switches the
                // grouping on or off.
                if (mFormatting || (getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_NUMBER) {
                    return;
                }
                // Only spaces are removed before regrouping; any other character is kept and
                // grouped like a digit.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the 5th, 9th, 13th character and so on: "6222021234"
                    // becomes "6222 0212 34".
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // When the text is already grouped correctly, nothing is replaced and the watcher
                // is not triggered again.
                if (!sb.toString().equals(s.toString())) {
                    mFormatting = true;
                    // With the flag set, the nested afterTextChanged caused by this replace
                    // returns at once.
                    s.replace(0, s.length(), sb);
                    mFormatting = false;
                }
            }
        });
    }

    /** 银行卡号为16-19位数字 */
    public boolean checkTextRight() {
        return getText().toString().replace(" ", "").matches("\\d{16,19}");
    }
}
