/*
 * Builds one horizontal menu row in code: an icon, a title that takes the remaining width,
 * optional guide text and an optional red dot. The guide text and the dot start hidden and are
 * shown through setOfferInvoice and setNoticeVisiable. All sizes are dp values scaled by the
 * screen density.
 */
package com.evritor.community.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的页面的一行菜单:图标、名称、引导文字、新消息红点
 */
public class MenuView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle, mGuide;
    private final View mNotice;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The density is truncated to a whole number before scaling. For example, 2.75 becomes 2,
        // so the 24 dp icon is drawn 48 px wide.
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(15 * dp, 12 * dp, 15 * dp, 12 * dp);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(24 * dp, 24 * dp));
        mTitle = new TextView(context);
        mTitle.setPadding(10 * dp, 0, 0, 0);
        mTitle.setTextColor(0xFF333333);
        // Zero width with weight 1 lets the title fill the space between the icon and the trailing
        // views, which pushes the guide text and the dot to the right end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mGuide = new TextView(context);
        mGuide.setTextColor(0xFF999999);
        mGuide.setVisibility(GONE);
        addView(mGuide);
        mNotice = new View(context);
        // An oval drawable on an 8 by 8 dp view gives a round dot.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        mNotice.setBackground(dot);
        mNotice.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(8 * dp, 8 * dp);
        lp.leftMargin = 6 * dp;
        addView(mNotice, lp);
    }

    public void setMune(String name) {
        mTitle.setText(name);
    }

    public void setMune(int resId) {
        mTitle.setText(resId);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setNoticeVisiable(boolean visible) {
        mNotice.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The text is set even when the guide is hidden, so it is already in place if the guide is
     * shown later.
     */
    public void setOfferInvoice(boolean show, String guide) {
        mGuide.setText(guide);
        mGuide.setVisibility(show ? VISIBLE : GONE);
    }
}
