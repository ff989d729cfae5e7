/*
 * Dialog fragment that builds a centred spinner with a loading caption in code and shows it inside
 * an AlertDialog styled with the app's loading style.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * 加载中的等待框
 */
public class LoadingDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels and truncates the result. At density 1.5 this gives 30 px; at
        // density 2.625, 52.5 truncates to 52 px.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.addView(new ProgressBar(getActivity()));
        TextView tv = new TextView(getActivity());
        tv.setText("加载中...");
        view.addView(tv);
        // The layout is built in code, so nothing is inflated from XML; the style resource
        // controls the dialog's look.
        return new AlertDialog.Builder(getActivity(), R.style.style_loading_dialog_appcompat).setView(view).create();
    }
}
