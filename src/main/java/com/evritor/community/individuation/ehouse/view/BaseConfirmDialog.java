/*
 * Shows a confirmation dialog whose title, message and button labels come from the argument bundle
 * that newInstance builds, in either a two-button or a single-button layout. onCreateDialog reads
 * those arguments into fields first, then binds the views, then wires the clicks. That order
 * matters because initView fills labels from the fields and initEvent needs the views that
 * initView finds. Every button dismisses the dialog and then tells the optional listener whether
 * the choice was a confirmation.
 */
package com.evritor.community.individuation.ehouse.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class BaseConfirmDialog extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_INFO = "info";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_OK = "ok";
    private static final String KEY_SINGLE = "isSingle";

    /**
     * The texts travel in the fragment's arguments rather than in fields, so they are still there
     * when the system recreates the fragment and onCreateDialog runs again.
     */
    public static BaseConfirmDialog newInstance(String title, String info, String cancel, String ok, boolean isSingle) {
        BaseConfirmDialog dialog = new BaseConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_INFO, info);
        bundle.putString(KEY_CANCEL, cancel);
        bundle.putString(KEY_OK, ok);
        bundle.putBoolean(KEY_SINGLE, isSingle);
        dialog.setArguments(bundle);
        return dialog;
    }

    private String mTitle;
    private String mInfo;
    private String mCancel;
    private String mOk;

    private boolean isSingle;

    private TextView tv_title;
    private TextView tv_info;
    private TextView tv_cancel;
    private TextView tv_ok;
    private View v_two;
    private TextView tv_single;

    /**
     * Held only on this instance and not in the arguments, so a fragment the system recreates has
     * no listener until setConfirmClickListener is called again, and its buttons then only
     * dismiss.
     */
    private OnConfirmClickListener mListener;


    public interface OnConfirmClickListener {
        public void onConfirmClick(boolean isOk);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.style_notice_dialog_appcompat);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_base_dialog, null);

        // Must run before initView, which decides what to display from the fields filled here.
        initData(getArguments());

        initView(mView);
        initEvent();

        builder.setView(mView);
        builder.setCancelable(false);
        return builder.create();
    }

    public void setConfirmClickListener(OnConfirmClickListener listener){
        this.mListener = listener;
    }

    private void initData(Bundle bundle){
        // A missing key or a null value both yield "", which the isEmpty checks in initView read
        // as keeping the layout's own text.
        mTitle = bundle.getString(KEY_TITLE, "");
        mInfo = bundle.getString(KEY_INFO, "");
        mCancel = bundle.getString(KEY_CANCEL, "");
        mOk = bundle.getString(KEY_OK, "");
        isSingle = bundle.getBoolean(KEY_SINGLE, false);
    }

    private void initView(View view){
        tv_title = (TextView)view.findViewById(R.id.tv_confirm_title);
        tv_info = (TextView)view.findViewById(R.id.tv_confirm_info);
        tv_cancel = (TextView)view.findViewById(R.id.tv_confirm_cancel);
        tv_ok = (TextView)view.findViewById(R.id.tv_confirm_ok);
        v_two = view.findViewById(R.id.id_two);
        tv_single = (TextView)view.findViewById(R.id.tv_confirm_single);

        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mInfo)) {
            tv_info.setText(mInfo);
        }

        // Single mode hides the view holding the cancel/ok pair and shows one button labelled with
        // the ok text; for example isSingle=true with ok "Got it" shows one "Got it" button, and
        // the cancel text is ignored.
        if (isSingle) {
            v_two.setVisibility(View.GONE);
            tv_single.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOk)) {
                tv_single.setText(mOk);
            }
        } else {
            v_two.setVisibility(View.VISIBLE);
            tv_single.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mCancel)) {
                tv_cancel.setText(mCancel);
            }
            if (!TextUtils.isEmpty(mOk)) {
                tv_ok.setText(mOk);
            }
        }
    }

    private void initEvent(){
        // Listeners are attached to all three buttons whatever the mode; the hidden ones just
        // cannot be tapped.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, so the callback runs with the
                // dialog already on its way out.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(false);
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });

        // The single button reports true, the same as the ok button.
        tv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(true);
                }
            }
        });
    }

    public void show(FragmentManager fragmentManager) {
        // Uses the simple class name as the fragment tag.
        show(fragmentManager, BaseConfirmDialog.class.getSimpleName());
    }
}
