/*
 * Confirmation dialog with a title, a message and either a cancel/OK pair or a single button. The
 * setters only store text and the mode in fields. The show listener set up in onCreate copies them
 * into the views each time the dialog is shown, so values set before show take effect. Every
 * button dismisses the dialog and then reports to the optional listener: true for OK or the single
 * button, false for cancel.
 */
package com.evritor.community.individuation.mct;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class MctBaseConfirmDialog extends Dialog {
    /**
     * positive is true for the OK and single buttons and false for cancel.
     */
    public interface OnConfirmClickListener{
        void onConfirmClick(boolean positive);
    }

    private OnConfirmClickListener mListener;
    private TextView tv_title, tv_info, tv_single;
    private Button tv_cancel, tv_ok;
    private View v_two;
    private boolean isSingle;
    private String mTitle, mInfo, mCancel, mOk;

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        mListener = listener;
    }

    public MctBaseConfirmDialog(Context context) {
        // Without an explicit theme, the dialog uses inputDialogStyle.
        super(context, R.style.inputDialogStyle);
    }

    public MctBaseConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_confirm_mct);

        tv_title = (TextView)findViewById(R.id.tv_confirm_title);
        tv_title.getPaint().setFakeBoldText(true);
        tv_info = (TextView)findViewById(R.id.tv_confirm_info);
        tv_cancel = (Button)findViewById(R.id.tv_confirm_cancel);
        tv_ok = (Button)findViewById(R.id.tv_confirm_ok);
        v_two = findViewById(R.id.id_two);
        tv_single = (TextView)findViewById(R.id.tv_confirm_single);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the callback runs. With no listener set, the tap
                // only dismisses.
                if(mListener != null)
                    mListener.onConfirmClick(false);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null)
                    mListener.onConfirmClick(true);
            }
        });

        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null)
                    mListener.onConfirmClick(true);
            }
        });


        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // A null title keeps the layout's text. The message and button labels are also
                // skipped when they are null or empty.
                if(mTitle != null)
                    tv_title.setText(mTitle);
                if(mInfo != null && !mInfo.equals(""))
                    tv_info.setText(mInfo);
                // isSingle defaults to false, so unless setSingleButton was called, the two-button
                // row is shown.
                if(isSingle){
                    v_two.setVisibility(View.GONE);
                    tv_single.setVisibility(View.VISIBLE);
                    if(mOk != null && !mOk.equals(""))
                        tv_single.setText(mOk);
                } else {
                    v_two.setVisibility(View.VISIBLE);
                    tv_single.setVisibility(View.GONE);
                    if(mCancel != null && !mCancel.equals(""))
                        tv_cancel.setText(mCancel);
                    if(mOk != null && !mOk.equals(""))
                        tv_ok.setText(mOk);
                }
            }
        });
    }

    public void setConfirmTitle(String title){
        mTitle = title;
    }
    public void setConfirmInfo(String info){
        mInfo = info;
    }

    /**
     * Switches to two-button mode; a null or empty label keeps the layout's default.
     */
    public void setConfirmButton(String cancel, String ok){
        isSingle = false;
        mCancel = cancel;
        mOk = ok;
    }

    /**
     * Single-button mode reuses mOk, so calling this after setConfirmButton also replaces the OK
     * label.
     */
    public void setSingleButton(String single){
        isSingle = true;
        mOk = single;
    }
}
