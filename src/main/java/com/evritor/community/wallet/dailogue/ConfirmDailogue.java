/*
 * Shows a popup with one line of message text and a confirm button, centered over an activity, and
 * dims the activity window while it is visible. init inflates the layout and caches both text
 * views, so setText and setOnConfirmClickListener can be called right after construction and
 * before showAtCenter.
 */
package com.evritor.community.wallet.dailogue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * 确认对话弹窗
 */
public class ConfirmDailogue extends PopupWindow {
    private TextView mTvInfo, mTvConfirm;

    public ConfirmDailogue(Context context) {
        super(context);
        init(context);
    }

    public ConfirmDailogue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        final View contentView = LayoutInflater.from(context).inflate(R.layout.view_comfirm_dailogue_window_qb_6, null, false);
        setContentView(contentView);
        mTvInfo = (TextView) contentView.findViewById(R.id.tv_info);
        mTvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // A transparent background drawable keeps the popup from painting anything beyond its own
        // layout.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setText(String info) {
        // Uses the view cached in init, so the message can be changed even while the popup is
        // showing.
        mTvInfo.setText(info);
    }

    /**
     * Wraps the caller's listener so that it runs first and the popup dismisses itself afterwards.
     * Calling this again replaces the previous wrapper, and until it is called, tapping confirm
     * does nothing.
     */
    public void setOnConfirmClickListener(final View.OnClickListener listener) {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                ConfirmDailogue.this.dismiss();
            }
        });
    }

    /**
     * Lowers the activity window alpha to 0.7 with FLAG_DIM_BEHIND set, then shows the popup
     * centered on the activity content view. The dismiss listener restores alpha to 1 whichever
     * way the popup closes, and each call replaces the listener from the previous call.
     */
    public void showAtCenter(final Activity activiy) {
        if (activiy == null) try {
            throw new Exception("activity is null,try show after Activity's onResum() method runed ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ViewGroup viewGrop = (ViewGroup) activiy.getWindow().getDecorView().findViewById(android.R.id.content);
        final WindowManager.LayoutParams lp = activiy.getWindow().getAttributes();
        activiy.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.7f;
        activiy.getWindow().setAttributes(lp);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activiy.getWindow().getAttributes();
                lp.alpha = 1f;
                activiy.getWindow().setAttributes(lp);
            }
        });
        showAtLocation(viewGrop, Gravity.CENTER, 0, 0);


    }
}
