/*
 * Works like the plain call dialog, but is fed a JSON object. The "tel" field supplies the number,
 * and the whole object is sent as request parameters for a call-statistics upload. That upload is
 * queued after a call is started, and only when CALL_PHONE permission is held. The response is
 * logged and errors are ignored. setPhoneNumber must run before the first show, because the number
 * is drawn into the view only in onCreate.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.CallStatisticsElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PermissionUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneDialogData extends Dialog {

    private TextView tvNumber;
    private String phoneNumber;
    /**
     * The object passed to setPhoneNumber, reused unchanged as the upload parameters.
     */
    private JSONObject jsonObject;
    private Context activity;
    /**
     * Static, so every instance shares it. Each upload replaces it with a fresh element.
     */
    private static CallStatisticsElement mCallStatisticsElement;


    public CallPhoneDialogData(Context activity) {
        super(activity, R.style.inputDialogStyle);
        this.activity = activity;
      initData();
    }
    /**
     * This constructor does not call initData. That does not affect uploads, because
     * addCallStatisticsRecord creates its own element.
     */
    public CallPhoneDialogData(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }
    private void initData(){
        mCallStatisticsElement = new CallStatisticsElement();
    }
    /**
     * 点击拨打号码上传拨打记录
     */
    public void addCallStatisticsRecord(){
        // A new element is made per upload, carrying whatever jsonObject holds at that moment.
        mCallStatisticsElement = new CallStatisticsElement();
        mCallStatisticsElement.setParams(jsonObject);
        // The request goes onto the application's shared Volley queue. The response body is only
        // logged.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCallStatisticsElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("onResponse", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolg_call_phone);
        findViewById(R.id.root_dialog_call_phone);
        findViewById(R.id.tv_confirm_call_phone_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()){
                    try {
                        if (PermissionUtils.hasPermissions(activity,   new String[]{Manifest.permission.CALL_PHONE})){
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                            activity.startActivity(intent);
                            // The upload is started on a new thread right after the call intent is
                            // sent. That thread only builds and enqueues the request.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {

                                    addCallStatisticsRecord();

                                }
                            };
                            Thread shareThread = new Thread(payRunnable);
                            shareThread.start();
                        }else {
                            PermissionUtils.requestPermissions(activity,"需要手机电话权限",new String[]{Manifest.permission.CALL_PHONE},null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissed whether the call started, permission was requested, or an
                    // exception was caught.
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
     * jsonObject is stored even if "tel" is missing.
     */
    public void setPhoneNumber(JSONObject ret){
        jsonObject=ret;
        try {
            // When "tel" is missing, the exception is printed and phoneNumber keeps its previous
            // value, which is null on a fresh dialog.
            phoneNumber = ret.getString("tel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
