/*
 * Collects three text entries and returns them together through one callback, with a title above
 * them. OK sends which 1 and each field trimmed; cancel sends which 0 and three nulls. The
 * listener is called before the dialog dismisses. Each show sets the title from mTitle and clears
 * all three fields, so nothing typed carries over between shows.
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

public class InputLedDialog extends Dialog {
    private TextView tv_title;
    /**
     * The order of these fields matches the order of the string arguments in the callback.
     */
    private EditText et_vcompany, et_vleader, et_company;
    private Button btn_cancel, btn_ok;
    private OnInputLedClickListener mListener;
    private String mTitle;

    public interface OnInputLedClickListener {
        /**
         * which is 0 for cancel and 1 for OK; the three strings are null only when which is 0.
         */
        void onInputLedClick(int which, String vcompany, String vleader, String company);
    }

    public void setOnInputLedClickListener(OnInputLedClickListener listener) {
        this.mListener = listener;
    }

    public InputLedDialog(Context context) {
        super(context, R.style.inputDialogStyle);
    }

    private InputLedDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_led);
        findViewById(R.id.root_dialog);
        tv_title = (TextView) findViewById(R.id.tv_input_title);
        et_vcompany = (EditText) findViewById(R.id.et_input_vcompany);
        et_vleader = (EditText) findViewById(R.id.et_input_vleader);
        et_company = (EditText) findViewById(R.id.et_input_company);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInputLedClick(0, null, null, null);
                }
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Each value is trimmed, so an empty or whitespace-only field arrives as an
                    // empty string, not null.
                    mListener.onInputLedClick(1, et_vcompany.getText().toString().trim(), et_vleader.getText().toString().trim(), et_company.getText().toString().trim());
                }
                dismiss();

            }
        });
        // Runs on every show, so the title shown is the one set most recently before that show.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tv_title.setText(mTitle);
                // The fields are cleared on each show, so reopening always starts blank.
                et_vcompany.setText("");
                et_vleader.setText("");
                et_company.setText("");
            }
        });
    }

    public void setTitle(String title) {
        // Takes effect on the next show, because the title is copied in the OnShowListener.
        mTitle = title;
    }
}
