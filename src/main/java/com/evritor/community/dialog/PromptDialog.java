/*
 * Confirm dialog preset with a title, a verification-required message and two buttons. The click
 * is forwarded through a simpler listener interface.
 */
package com.evritor.community.dialog;

import android.content.Context;

/**
 * 未认证提示:取消 / 去认证
 */
public class PromptDialog extends BaseConfirmDialog {

    public interface OnPromptClickListener {
        void onPromptClick(boolean ok);
    }

    public PromptDialog(Context context) {
        super(context);
        setConfirmTitle("提示");
        setConfirmInfo("您还未进行身份认证，认证后即可使用该功能");
        setConfirmButton("取消", "去认证");
    }

    /**
     * Replaces any earlier confirm listener. With a null listener, clicks do nothing here;
     * otherwise ok is passed through unchanged.
     */
    public void setOnPromptClickListener(final OnPromptClickListener listener) {
        setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                if (listener != null) {
                    listener.onPromptClick(ok);
                }
            }
        });
    }
}
