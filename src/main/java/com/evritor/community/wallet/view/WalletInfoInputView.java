/*
 * Horizontal input row built in code. It reads text, hint and inputType from its XML attributes
 * and shows the text as a label with a minimum width. A borderless space-grouping edit text fills
 * the rest of the width.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 钱包信息输入行:左侧标题(android:text),右侧输入框(android:hint、android:inputType)
 */
public class WalletInfoInputView extends LinearLayout {
    private final ContentWithSpaceEditText mEtInput;

    public WalletInfoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The indices used below follow this array's order: 0 is text, 1 is hint, 2 is inputType.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        // A 90dp minimum lines up the inputs of stacked rows whose labels differ in length.
        title.setMinWidth((int) (90 * getResources().getDisplayMetrics().density));
        addView(title);
        mEtInput = new ContentWithSpaceEditText(context, null);
        mEtInput.setHint(a.getText(1));
        // Falls back to plain text when the attribute is absent; only a number input class turns
        // on the four-digit grouping.
        mEtInput.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        mEtInput.setBackground(null);
        // Recycled only after all three values are read; the array must not be used after this.
        a.recycle();
        // Zero width with weight 1 gives the input all the space left after the label.
        addView(mEtInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public ContentWithSpaceEditText getEtInput() {
        return mEtInput;
    }
}
