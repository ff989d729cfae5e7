/*
 * Variant of PromptDialog whose title and second button say verification failed, with a message
 * supplied by the caller.
 */
package com.evritor.community.dialog;

import android.content.Context;

/**
 * 认证未通过提示:显示审核说明,取消 / 重新认证
 */
public class PromptDialogFailed extends PromptDialog {

    public interface OnPromptClickListener extends PromptDialog.OnPromptClickListener {
    }

    public PromptDialogFailed(Context context) {
        super(context);
        setConfirmTitle("认证未通过");
        setConfirmButton("取消", "重新认证");
    }

    /**
     * Call this after construction to replace the default message set by PromptDialog.
     */
    public void setInfo(String info) {
        setConfirmInfo(info);
    }
}
