/*
 * Shows a confirm dialog with either one button or two, with title, message and button labels set
 * before showing. Each button dismisses the dialog and then reports a boolean to the listener:
 * true for the OK or single button, false for cancel. The texts are stored in fields and applied
 * only when the dialog is shown. A null or empty string keeps the text from the layout, except the
 * title, where only null does. askLocation uses this to let the user answer a web page's location
 * request.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * 支持单按钮和双按钮的 dialog
 */
public class BaseConfirmDialog extends Dialog {


    private OnConfirmClickListener mListener;

    private String mTitle;
    private String mInfo;
    private String mOk;
    private String mCancel;
    /**
     * Defaults to false, so the dialog shows two buttons unless setSingleButton is called.
     */
    private boolean isSingle;

    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_cancel;
    private TextView tv_ok;
    private View v_two;
    private TextView tv_single;


    /**
     * Uses the inputDialogStyle theme. The second constructor lets the caller pick a theme.
     */
    public BaseConfirmDialog(Context context) {
        super(context, R.style.inputDialogStyle);
    }
    public BaseConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public void setOnConfirmClickListener(OnConfirmClickListener l) {
        mListener = l;
    }
    /**
     * 网页请求定位时先询问用户，用户的选择交给网页的 callback
     */
    public static void askLocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        // The answer is passed back through the callback whichever button is tapped. Closing the
        // dialog any other way does not call it.
        BaseConfirmDialog locationDialog = new BaseConfirmDialog(context);
        locationDialog.setConfirmTitle("位置信息");
        locationDialog.setConfirmInfo(origin + " 请求获取您的位置,是否允许?");
        locationDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                callback.invoke(origin, ok, false);// 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            }
        });
        // The first label goes on the cancel button, which reports false, and the second on OK,
        // which reports true.
        locationDialog.setConfirmButton("拒绝", "允许");
        locationDialog.show();
    }
    public interface OnConfirmClickListener {
        void onConfirmClick(boolean bSuccess);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_confirm);
        tv_title= (TextView) findViewById(R.id.tv_confirm_title);
        tv_title.getPaint().setFakeBoldText(true);
        tv_info = (TextView) findViewById(R.id.tv_confirm_info);
        tv_cancel = (TextView) findViewById(R.id.tv_confirm_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_confirm_ok);
        v_two = findViewById(R.id.id_two);
        tv_single = (TextView) findViewById(R.id.tv_confirm_single);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener may show
                // another dialog without this one still on screen.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(false);
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });
        // Runs on every show, so setter calls made between shows take effect the next time.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Unlike the other fields, an empty title is still applied and blanks the title
                // view.
                if (mTitle!=null){
                    tv_title.setText(mTitle);
                }
                if(mInfo!=null&&!mInfo.equals("")){
                    tv_info.setText(mInfo);
                }
                // Single mode hides the two-button row and shows the single button. The single
                // button reports true, like OK.
                if (isSingle){
                    v_two.setVisibility(View.GONE);
                    tv_single.setVisibility(View.VISIBLE);
                    if (mOk!=null&&!mOk.equals("")){
                        tv_single.setText(mOk);
                    }
                }else{
                    v_two.setVisibility(View.VISIBLE);
                    tv_single.setVisibility(View.GONE);
                    if (mCancel!=null&&!mCancel.equals("")){
                        tv_cancel.setText(mCancel);
                    }if (mOk!=null&&!mOk.equals("")){
                        tv_ok.setText(mOk);
                    }
                }
            }
        });
    }
    public void setConfirmTitle(String title){
        mTitle= title;
    }
    public void setConfirmInfo(String info){
        mInfo=info;
    }
    /**
     * Switches back to two-button mode even after setSingleButton, and overwrites both labels.
     */
    public void setConfirmButton(String cancelStr,String okStr){
        //如果是双按钮，则必须传入两个参数
        isSingle =false;
        mCancel=cancelStr;
        mOk=okStr;
    }
    /**
     * Only the OK label changes. A cancel label set earlier is kept but hidden while single mode
     * is on.
     */
    public void setSingleButton(String okStr){
        //如果是单按钮，则只需传入一个参数
        isSingle =true;
        mOk=okStr;
    }
}
