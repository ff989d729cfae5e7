/*
 * A yes/no dialog that reports the user's choice through one callback: true for the confirm button
 * and false for the other. Both buttons dismiss before notifying. The info text is applied in an
 * OnShowListener, so a value set with setConfirmInfo before each show is the one displayed. The
 * back key and outside touches cannot close it, so the user closes it with one of the two buttons.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class ConfirmDialog extends Dialog {


    private TextView tv_info;
    private OnConfirmClickListener mListener;
    private String mInfo;

    public ConfirmDialog(Context context) {
        super(context, R.style.inputDialogStyle);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    public interface OnConfirmClickListener {
        public void onConfirmClick(boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.root_dialog);

        tv_info = (TextView) findViewById(R.id.tv_confirm_info);

        findViewById(R.id.tv_confirm_quit_notice_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null)
                    mListener.onConfirmClick(true);
            }
        });
        findViewById(R.id.tv_cancel_quit_notice_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null)
                    mListener.onConfirmClick(false);
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // This runs on every show, so a null mInfo leaves the text view empty.
                tv_info.setText(mInfo);
            }
        });
        // Because the dialog is not cancelable, no cancel path skips the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Takes effect on the next show, not on a dialog that is already visible.
     */
    public void setConfirmInfo(String info) {
        this.mInfo = info;

    }
}
