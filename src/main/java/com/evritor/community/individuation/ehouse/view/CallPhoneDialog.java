/*
 * Asks the user to confirm a phone call, showing a message and the number passed to newInstance,
 * and on confirmation starts the call or opens the dialer. onCreateDialog reads the arguments,
 * falls back to a string resource when the message is empty, binds both texts and wires the two
 * buttons. A confirm tap is ignored when Utils.isFastDoubleClick reports a repeat. Otherwise it
 * tries to start the call and then dismisses the dialog either way. Dismissal goes through
 * onDismiss, which forwards it to the optional OnDismissListener.
 */
package com.evritor.community.individuation.ehouse.view;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class CallPhoneDialog extends DialogFragment {
    private TextView tvCallInfo;
    private TextView tvNumber;
    private String phoneNumber, callInfo;
    private static final String KEY_CALL_INFO = "call_info";
    private static final String KEY_PHONE = "phone";
    /**
     * Not part of the arguments, so it is lost if the system recreates the fragment and must be
     * set again.
     */
    private OnDismissListener mOnDismissListener;

    public static CallPhoneDialog newInstance(String callInfo, String phone) {
        CallPhoneDialog dialog = new CallPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CALL_INFO, callInfo);
        bundle.putString(KEY_PHONE, phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.style_notice_dialog_appcompat);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_call_dialog, null);
        phoneNumber = getArguments().getString(KEY_PHONE);
        callInfo = getArguments().getString(KEY_CALL_INFO);
        // A missing or empty message is replaced by the call_phone_notice string; the number is
        // shown as given.
        if(TextUtils.isEmpty(callInfo)){
            callInfo = getActivity().getString(R.string.call_phone_notice);
        }
        tvCallInfo = (TextView) mView.findViewById(R.id.tv_call_info);
        tvNumber = (TextView) mView.findViewById(R.id.tv_phone_number_dialog);
        tvCallInfo.setText(callInfo);
        tvNumber.setText(phoneNumber);
        mView.findViewById(R.id.tv_confirm_call_phone_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps reported by isFastDoubleClick do nothing at all, not even dismiss,
                // so at most one call intent is sent for a quick double tap.
                if (!Utils.isFastDoubleClick()) {
                    try {
                        // The "tel:" scheme makes the intent target the given number.
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        // Without CALL_PHONE granted the number is handed to the dialer instead,
                        // which needs no permission, and the dialog is dismissed.
                        if(ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                            //判断权限
                            i.setAction(Intent.ACTION_DIAL);
                        }
                        getActivity().startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try so the dialog closes whether or not the intent could
                    // be started.
                    CallPhoneDialog.this.dismiss();
                }
            }
        });

        mView.findViewById(R.id.tv_cancel_call_phone_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhoneDialog.this.dismiss();
            }
        });

        builder.setView(mView);
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework's own dismissal handling runs before the listener is told.
        super.onDismiss(dialog);
        if (mOnDismissListener!=null)
            mOnDismissListener.dimiss();
    }

    public interface OnDismissListener {
        void dimiss();
    }

    /**
     * The listener is told about every dismissal that reaches onDismiss, whether it came from the
     * confirm button or the cancel button.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }


    public void show(FragmentManager fragmentManager) {
        // Uses the simple class name as the fragment tag.
        show(fragmentManager, CallPhoneDialog.class.getSimpleName());
    }

}
