/*
 * A text-entry dialog with a title, optional preset text and input type, and two buttons that
 * report through one callback. OK sends which 1 with the trimmed text; cancel sends which 0 with
 * null. The listener is called before the dialog dismisses. Title, text and input type are applied
 * in an OnShowListener, so setters called before each show take effect on that show.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class InputDialog extends Dialog {
    private TextView tv_title;
    private EditText et_info;
    private Button btn_cancel, btn_ok;
    private OnInputClickListener mListener;
    private String mTitle;
    private String mInfo;
    /**
     * -1 means the EditText keeps the input type it already has.
     */
    private int mInputType = -1;

    public InputDialog(Context context) {
        super(context, R.style.inputDialogStyle);
    }

    private InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.mListener = listener;
    }

    public interface OnInputClickListener {
        void onInputClick(int which, String info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        findViewById(R.id.root_dialog);

        tv_title = (TextView) findViewById(R.id.tv_input_title);
        et_info = (EditText) findViewById(R.id.et_input_info);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Cancel passes null text, so listeners must check which before using info.
                    mListener.onInputClick(0, null);
                }
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The text is trimmed, so a whitespace-only entry arrives as an empty string,
                    // never null.
                    mListener.onInputClick(1, et_info.getText().toString().trim());
                }
                dismiss();

            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tv_title.setText(mTitle);
                // Each show overwrites whatever was typed last time with mInfo, and a null mInfo
                // clears the field.
                et_info.setText(mInfo);
                // A type once applied stays on the EditText; setting -1 later does not restore an
                // earlier type.
                if (mInputType != -1) {
                    et_info.setInputType(mInputType);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    /**
     * Expects InputType flag values, for example InputType.TYPE_CLASS_NUMBER for digits only.
     */
    public void setInputType(int type) {
        mInputType = type;
    }
}
