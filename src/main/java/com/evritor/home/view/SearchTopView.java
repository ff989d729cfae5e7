/*
 * Header bar with a title and a search icon, used from an XML layout. The child views top_bg,
 * search_top_view_title and search_top_view_search are looked up after inflation. bindData
 * therefore works only once onFinishInflate has run, because mTitle is null before that.
 */
package com.evritor.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class SearchTopView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private FrameLayout mNavgation;
    private int mSearchType;//1：商品   2:商家  3：促销商品  4:品牌
    private TextView mTitle;
    private ImageView mSearch;


    public SearchTopView(Context context) {
        super(context);
        mContext = context;
    }

    public SearchTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, init is skipped, so the view lookups and click wiring
        // happen only at run time.
        if (!isInEditMode()) {
            init();
        }
    }

    public void bindData(String title, int type) {
        mSearchType = type;
        mTitle.setText(title);
    }

    private void init() {
        mNavgation = (FrameLayout) findViewById(R.id.top_bg);
        mTitle = (TextView) findViewById(R.id.search_top_view_title);
        mSearch = (ImageView) findViewById(R.id.search_top_view_search);
        // Clicks on the search icon are handled by this view's own onClick.
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
