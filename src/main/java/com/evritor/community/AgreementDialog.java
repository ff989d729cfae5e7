/*
 * Builds its whole layout in code: a centred title, the content in a scrolling TextView whose link
 * spans answer taps, an optional tip line and a row of two equal-width buttons. Cancelling is
 * switched off, so back presses and outside taps do not close it. Either button first dismisses
 * the dialog and then forwards the clicked view to the listener, which tells the buttons apart by
 * their ids. setBtName and setOnClickListener return this, so they can be chained after the
 * constructor.
 */
package com.evritor.community;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

/**
 * 用户协议和隐私政策确认框：内容可点击，必须点"同意"或"不同意"(R.id.tv_dialog_ok / tv_dialog_no)关闭
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final TextView mTvOk;
    private final TextView mTvNo;
    private View.OnClickListener mListener;

    public AgreementDialog(Context context, CharSequence content, String tip, String title) {
        super(context);
        setCancelable(false);
        // 16dp in pixels, e.g. 48 px at density 3.0, used for the outer padding and the gap above
        // and below the content.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        // LinkMovementMethod makes ClickableSpans inside content react to touches; without it
        // links are drawn but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setPadding(0, pad, 0, pad);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(tvContent);
        // Height 0 with weight 1 gives the scroll area the height left after the title, tip and
        // buttons, so long text scrolls inside it.
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Null or empty tip adds no row.
        if (!TextUtils.isEmpty(tip)) {
            TextView tvTip = new TextView(context);
            tvTip.setText(tip);
            root.addView(tvTip);
        }
        LinearLayout buttons = new LinearLayout(context);
        // The decline button is added first, so it sits on the left and agree sits on the right.
        mTvNo = addButton(buttons, R.id.tv_dialog_no, "不同意");
        mTvOk = addButton(buttons, R.id.tv_dialog_ok, "同意");
        root.addView(buttons);
        setContentView(root);
    }

    private TextView addButton(LinearLayout parent, int id, String text) {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Vertical padding is 24 raw pixels, not scaled by density like the other padding.
        tv.setPadding(0, 24, 0, 24);
        tv.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        parent.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public AgreementDialog setBtName(String ok, String no) {
        mTvOk.setText(ok);
        mTvNo.setText(no);
        return this;
    }

    public AgreementDialog setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener, so the listener can open another dialog or finish
        // the page; with no listener a tap only closes the dialog.
        dismiss();
        if (mListener != null) mListener.onClick(v);
    }
}
