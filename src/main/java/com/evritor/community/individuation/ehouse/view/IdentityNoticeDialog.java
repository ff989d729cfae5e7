/*
 * Shows a notice with two buttons, one to act now and one to put it off. Both buttons dismiss the
 * dialog, but only the act-now button then calls the optional IdentityListener. All views and
 * click handlers are wired inside onCreateDialog.
 */
package com.evritor.community.individuation.ehouse.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class IdentityNoticeDialog extends DialogFragment {
    private IdentityListener mIdentityListener;

    public interface IdentityListener {
        public void indentity();
    }

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialog; the
     * listener is not restored then and must be set again.
     */
    public IdentityNoticeDialog() {
    }

    public void setIdentityListener(IdentityListener listener) {
        this.mIdentityListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.style_loading_dialog_check_update);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_identity_notice_dialog, null);
        // The tv_ok view is the act-now button and the tv_delay view is the put-off button.
        TextView tvIdentityNow = (TextView) mView.findViewById(R.id.tv_ok);
        TextView tvIdentityNextTime = (TextView) mView.findViewById(R.id.tv_delay);

        tvIdentityNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdentityNoticeDialog.this.dismiss();
            }
        });
        tvIdentityNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is requested before the listener runs.
                IdentityNoticeDialog.this.dismiss();
                if (mIdentityListener != null) {
                    mIdentityListener.indentity();
                }
            }
        });

        builder.setView(mView);
        builder.setCancelable(false);
        return builder.create();
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the simple class name as the fragment tag.
        show(fragmentManager, IdentityNoticeDialog.class.getSimpleName());
    }
}
