/*
 * Confirm dialog preset with a single button labelled "我知道了".
 */
package com.evritor.community.dialog;

import android.content.Context;

/**
 * 单按钮的通知框
 */
public class NoticeUIT003Dialog extends BaseConfirmDialog {
    public NoticeUIT003Dialog(Context context) {
        super(context);
        setSingleButton("我知道了");
    }
}
