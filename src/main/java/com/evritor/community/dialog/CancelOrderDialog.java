/*
 * Shows a themed prompt asking the user to confirm cancelling an order, with a notice text and two
 * buttons. The notice is read once in onCreate, so the caller sets the notice and listener before
 * the dialog is first shown. An empty notice falls back to the cancel_order string resource. The
 * confirm button dismisses the dialog and then calls the listener; the other button only
 * dismisses.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class CancelOrderDialog extends Dialog {


    private TextView tvNotice;
    private String notice;
    private IOnOderCancelListener cancelListener;

    public CancelOrderDialog(Context context) {
        this(context, R.style.inputDialogStyle);
    }

    public CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Without a listener, confirming only closes the dialog.
     */
    public void setCanceOrderlListener(
            IOnOderCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 取消订单的回调方法
     */
    public interface IOnOderCancelListener {
        public void cancelOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolg_cancel_order_notice);
        findViewById(R.id.root_dialog);

        tvNotice = (TextView) findViewById(R.id.tv_notice);
        // A null or an empty notice both fall back to the default string, so setNotice("") shows
        // the default text.
        if (TextUtils.isEmpty(notice))
            notice = getContext().getString(R.string.cancel_order);
        tvNotice.setText(notice);

        findViewById(R.id.tv_confirm_order_cancel_notice_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick flags as a quick repeat does nothing: it
                // neither dismisses nor notifies.
                if (!Utils.isFastDoubleClick()) {
                    dismiss();
                    if (cancelListener != null)
                        cancelListener.cancelOrder();
                }
            }
        });
        findViewById(R.id.tv_cancel_order_cancel_notice_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Touching outside does not close the dialog, but the back key still can because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示信息
     */
    public void setNotice(String notice) {
        // Takes effect only if called before onCreate runs, because the text view is filled there
        // once.
        this.notice = notice;
    }


}
