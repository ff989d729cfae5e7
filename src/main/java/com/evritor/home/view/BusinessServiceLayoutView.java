/*
 * Horizontally scrolling row of cards, each an image with a title and a one-line summary. Binding
 * clears the row and adds one card per item, and subclasses reuse clearCards and addCard to fill
 * it from other data.
 */
package com.evritor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.utils.GlideUtil;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 横向滑动的卡片列表:商家(logo、名称、简介)
 */
public class BusinessServiceLayoutView extends HorizontalScrollView {
    private final LinearLayout mRow;

    public BusinessServiceLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // One LinearLayout holds all cards; it keeps LinearLayout's default horizontal
        // orientation, which is what lines the cards up side by side.
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void bindData(ServiceBusinessInfo info) {
        mRow.removeAllViews();
        // A null list leaves the row empty, since the loop's condition stops before the first
        // card.
        List<ServiceBusinessInfo.BusinessDetailInfo> list = info.getBusinessList();
        for (int i = 0; list != null && i < list.size(); i++) {
            addCard(list.get(i).getLogo(), list.get(i).getName(), list.get(i).getBlurb());
        }
    }

    protected void clearCards() {
        mRow.removeAllViews();
    }

    protected void addCard(String image, String title, String summary) {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        // Sizes are given in dp and scaled by density, so at density 2 the padding is 12 px and
        // the image below is 280 by 180 px.
        card.setPadding((int) (6 * d), (int) (6 * d), (int) (6 * d), (int) (6 * d));
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(iv, new LinearLayout.LayoutParams((int) (140 * d), (int) (90 * d)));
        // The placeholder shows until Glide loads the logo or cover URL.
        GlideUtil.loadPic(getContext(), image, iv, R.drawable.pic_smallpicplaceholder);
        // Title and summary share the same styling: one line each, no wider than the 140 dp image.
        for (String s : new String[]{title, summary}) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setMaxLines(1);
            tv.setMaxWidth((int) (140 * d));
            card.addView(tv);
        }
        mRow.addView(card);
    }
}
