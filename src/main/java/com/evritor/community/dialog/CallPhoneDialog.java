/*
 * Asks the user to confirm calling a phone number and, on confirm, starts a direct call if the app
 * holds CALL_PHONE permission. Without the permission it asks for it instead. setPhoneNumber must
 * be called before the dialog is first shown, because the number is written into the view only in
 * onCreate and is read again when the call starts.
 */
package com.evritor.community.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.utils.PermissionUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class CallPhoneDialog extends Dialog {

    private TextView tvNumber;
    private String phoneNumber;

    private Context activity;

    /**
     * The context is kept for both the permission check and startActivity.
     */
    public CallPhoneDialog(Context activity) {
        super(activity, R.style.inputDialogStyle);
        this.activity = activity;
    }
    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolg_call_phone);
        findViewById(R.id.root_dialog_call_phone);
        findViewById(R.id.tv_confirm_call_phone_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored and leave the dialog open.
                if (!Utils.isFastDoubleClick()){
                    try {
                        // The permission is checked on every confirm. When it is missing, the
                        // request is made and no call starts from this tap.
                        if (PermissionUtils.hasPermissions(activity,   new String[]{Manifest.permission.CALL_PHONE})){
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                            activity.startActivity(intent);
                        }else {
                            PermissionUtils.requestPermissions(activity,"需要手机电话权限",new String[]{Manifest.permission.CALL_PHONE},null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_cancel_call_phone_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNumber = (TextView) findViewById(R.id.tv_phone_number_dialog);
        tvNumber.setText(phoneNumber);
    }

    /**
     * Only stores the number. A change after onCreate is used for the call but does not update the
     * shown text.
     */
    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }
}
