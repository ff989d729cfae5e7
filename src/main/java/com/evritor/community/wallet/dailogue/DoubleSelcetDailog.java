/*
 * Extends the confirm dialogue with a cancel text view appended to its content view. The wrapper
 * setters forward the alert text and the OK listener to the parent. A cancel tap dismisses the
 * dialogue, then calls the optional cancel listener.
 */
package com.evritor.community.wallet.dailogue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 取消/确定两个选择的居中弹窗
 */
public class DoubleSelcetDailog extends ConfirmDailogue {
    public interface OnCancelClickListener {
        void onClick();
    }

    private OnCancelClickListener mCancelListener;

    public DoubleSelcetDailog(Context context) {
        super(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        // 8dp converted to pixels: at density 2.0 the padding is 16 px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs with the dialogue already closed;
                // with no listener set, the tap only closes it.
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onClick();
                }
            }
        });
        ((ViewGroup) getContentView()).addView(cancel);
    }

    public void setAlertText(String text) {
        setText(text);
    }

    public void setOkOnclickListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    /**
     * Stores the cancel-click callback; it fires only when the cancel text is tapped, not on other
     * ways of dismissing.
     */
    public void setOnDissmissListener(OnCancelClickListener listener) {
        mCancelListener = listener;
    }
}
