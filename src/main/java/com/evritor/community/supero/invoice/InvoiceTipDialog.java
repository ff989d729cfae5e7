/*
 * A confirmation dialog with either two buttons (cancel and ok) or one single button, reporting
 * the choice to one OnConfirmClickListener. The setters only store texts and the one-or-two-button
 * choice; they are applied in the OnShowListener, so values set at any time take effect the next
 * time the dialog is shown. Each button dismisses the dialog first and then calls the listener,
 * with false for cancel and true for ok or the single button.
 */
package com.evritor.community.supero.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class InvoiceTipDialog extends Dialog {

    private String mTitle;
    private String mInfo;

    /**
     * Shared by both layouts: the ok text in two-button mode and the single button's text in
     * single mode.
     */
    private String mOk;
    private String mCancel;

    /**
     * Set by whichever of setConfirmButton or setSingleButton was called last; false, the
     * two-button layout, when neither was called.
     */
    private boolean isSingle;

    private TextView tv_title;
    private TextView tv_info;

    private Button tv_cancel;
    private Button tv_ok;
    private View v_two;
    private Button tv_single;

    public InvoiceTipDialog(Context context) {
        super(context, R.style.inputDialogStyle);
    }

    public InvoiceTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * 确定接口
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(boolean ok);
    }
    private OnConfirmClickListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_tip);
        tv_title = (TextView) findViewById(R.id.tv_confirm_title);
        tv_info = (TextView) findViewById(R.id.tv_confirm_info);
        tv_cancel = (Button) findViewById(R.id.tv_confirm_cancel);
        tv_ok = (Button) findViewById(R.id.tv_confirm_ok);
        // v_two is shown or hidden as one unit, always opposite tv_single, so it stands for the
        // two-button row.
        v_two = findViewById(R.id.id_two);
        tv_single = (Button)findViewById(R.id.tv_confirm_single);

        /*取消按钮*/
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; without one the buttons only dismiss the dialog.
                if (mListener != null) {
                    mListener.onConfirmClick(false);
                }
            }
        });
        /*确定按钮*/
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });
        /*单独按钮*/
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });


        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //弹出dialog的时候的填充数据
                //弹出时,显示资料数据
                if (mTitle != null) {
                   tv_title.setText(mTitle);
                }
                if (mInfo !=null && !mInfo.equals("")) {
                    tv_info.setText(mInfo);
                }

                // Visibility is reset on every show, so switching modes between shows swaps which
                // buttons appear.
                if (isSingle) {
                    //显示单独按钮
                    v_two.setVisibility(View.GONE);
                    tv_single.setVisibility(View.VISIBLE);

                    if (mOk !=null && !mOk.equals("")) {
                        tv_single.setText(mOk);
                    }
                } else {
                    //显示两个按钮
                    v_two.setVisibility(View.VISIBLE);
                    tv_single.setVisibility(View.GONE);
                    //数据不为空,赋值
                    if (mCancel != null && !mCancel.equals("")) {
                        tv_cancel.setText(mCancel);
                    }
                    if (mOk !=null && !mOk.equals("")) {
                        tv_ok.setText(mOk);
                    }
                }

            }
        });
    }

    /*设置标题*/
    public void  setConfirmTitle(String title){
        this.mTitle = title;
    }

    public void setConfirmInfo(String info) {
        this.mInfo = info;
    }

    /*设置通用的两个按钮的内容*/
    public void setConfirmButton(String cancel,String ok) {
        // Chooses the two-button layout; it takes effect on the next show.
        isSingle = false;
        this.mCancel = cancel;
        this.mOk = ok;
    }
    /*设置单独的一个按钮*/
    public void setSingleButton(String single) {
       // The single label is stored in mOk, so it replaces any ok text set earlier by
       // setConfirmButton.
       isSingle = true;
       this.mOk = single;
    }
}
