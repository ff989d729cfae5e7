/*
 * A dialog with a title, a message and either a cancel/confirm button pair or a single button,
 * which reports the user's choice as a boolean through OnConfirmClickListener. The setters only
 * store text and the button mode in fields. onCreate binds the views and installs a show listener
 * that copies those fields into the views each time the dialog appears, so settings must be made
 * before show() to take effect on that showing.
 */
package com.evritor.community.wallet.dailogue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * 单/双按钮确认对话框
 */
public class DoubleButtonDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_info;
    private Button tv_cancel;
    private Button tv_ok;
    private Button tv_single;  //只有一个按钮的时候
    private String mTitle;
    private String mInfo;
    private String mCancel;//取消的文字
    private String mOk;//确认的文字
    private View v_two;
    /**
     * False by default, so the two-button layout is used unless setSingleButton is called.
     */
    private boolean isSingle;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    private OnConfirmClickListener mListener;

    public DoubleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DoubleButtonDialog(Context context) {
        // Uses R.style.inputDialogStyle as the theme when none is given.
        super(context, R.style.inputDialogStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        tv_title = (TextView) findViewById(R.id.tv_confirm_title);
        tv_info = (TextView) findViewById(R.id.tv_confirm_info);
        tv_cancel = (Button) findViewById(R.id.tv_confirm_cancel);
        tv_ok = (Button) findViewById(R.id.tv_confirm_ok);
        v_two = findViewById(R.id.id_two);
        tv_single = (Button) findViewById(R.id.tv_confirm_single);
        // Every button dismisses first and then notifies the listener, if one is set. Cancel
        // reports false, while the confirm and single buttons both report true.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onConfirmClick(false);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onConfirmClick(true);
            }
        });
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onConfirmClick(true);
            }
        });

        // Runs on each showing rather than once, so texts changed between shows are applied the
        // next time. A null or empty message or button text leaves whatever the layout already
        // holds, but the title is skipped only when null, so an empty title blanks it.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mTitle != null) {
                    tv_title.setText(mTitle);
                }
                if (mInfo != null && !mInfo.equals("")) {
                    tv_info.setText(mInfo);
                }
                // Single mode hides the v_two container and shows the lone button, which takes the
                // mOk text.
                if (isSingle) {
                    v_two.setVisibility(View.GONE);
                    tv_single.setVisibility(View.VISIBLE);
                    if (mOk != null && !mOk.equals("")){
                        tv_single.setText(mOk);
                    }

                } else {
                    v_two.setVisibility(View.VISIBLE);
                    tv_single.setVisibility(View.GONE);
                    if (mCancel != null && !mCancel.equals("")) {
                        tv_cancel.setText(mCancel);
                    }
                    if (mOk != null && !mOk.equals("")) {
                        tv_ok.setText(mOk);
                    }
                }
            }
        });

    }
    public void setConfirmTitle(String title) {
        mTitle = title;
    }
    public void setConfirmInfo(String info) {
        mInfo = info;
    }

    /**
     * Switches to two-button mode. mOk is shared with setSingleButton, so whichever of the two is
     * called last decides both the mode and the confirm text.
     */
    public void setConfirmButton(String cancel, String ok) {
        isSingle = false;
        mCancel = cancel;
        mOk = ok;
    }

    public void setSingleButton(String single) {
        isSingle = true;
        mOk = single;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(boolean confirm);

    }

}
