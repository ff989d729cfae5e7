/*
 * A DialogFragment that shows a title, a notice and one confirm button in an AlertDialog with a
 * custom layout. The title, notice and listener are plain fields, set before showing, and copied
 * into the views when onCreateDialog builds the dialog. Confirm dismisses the fragment and then
 * calls the listener. Cancelable is turned off on both the builder and the fragment, so neither
 * back nor an outside touch closes it.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class NoticeDialog extends DialogFragment {
    public interface INoticeConfirmListener {
        void onConfirm();
    }

    public static final String TAG = "NoticeDialog";
    /**
     * These values are not saved in arguments or state, so they are null again after the fragment
     * is recreated.
     */
    private String title;
    private String notice;
    private INoticeConfirmListener mConfirmListener;
    private TextView tvTitle, tvNotice;
    private Button btnConfirm;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.style_loading_dialog_appcompat);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_notice_dialog, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_notice_title);
        tvNotice = (TextView) view.findViewById(R.id.tv_notice_info);
        btnConfirm = (Button) view.findViewById(R.id.tv_confirm_notice_dialog);
        tvTitle.setText(title);
        tvNotice.setText(notice);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is dismissed before the listener runs.
                NoticeDialog.this.dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        // The fragment's own cancelable flag governs the dialog it hosts, so it is turned off here
        // as well as on the builder.
        setCancelable(false);
        return builder.create();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setConfirmListener(INoticeConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

}
