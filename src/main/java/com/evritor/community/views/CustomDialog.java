/*
 * Builds a dialog with the given theme resource and makes the given layout resource its whole
 * content as soon as it is constructed.
 */
package com.evritor.community.views;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用给定样式和布局的对话框
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
