/*
 * Shows a station's details as a web page, with a button at the bottom to book it directly. The
 * page URL comes from the StationBean in the intent. A loading view covers the page until the
 * WebView finishes loading. Booking opens StationOrderActivity with the date and count forwarded
 * from this activity's own intent. A completed booking result is passed back up and closes this
 * page.
 */
package com.evritor.community.ework2.station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 工位图文详情（网页），底部可直接预订
 */
public class StationWebDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.fl_webView_container)
    FrameLayout mFlWebViewContainer;
    @BindView(R.id.tv_contact_service)
    TextView tv_contact_service;
    @BindView(R.id.tv_apply_check_in)
    TextView tv_book_now;
    private WebView mWebView;
    private StationBean mStationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_web_detail);
        ButterKnife.bind(this);
        // The intent must carry this extra, because it is used below without a null check.
        mStationBean = getIntent().getParcelableExtra("key_station_detail");
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(R.string.tv_title_station_detail);
        ViewUtil.gone(tv_contact_service);
        tv_book_now.setText("立即预订");
        // Disables booking when the station's amount is 0 or less.
        tv_book_now.setEnabled(mStationBean.getAmount() > 0);
        // Creates the WebView in code and adds it to the container, so onDestroy can detach it and
        // destroy it.
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mFlWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view when the page finishes, without checking for load errors.
                ViewUtil.gone(mLayoutLoadingStatus);
            }
        });
        // Starts the loading state before loadUrl, so it shows until onPageFinished hides it.
        mLayoutLoadingStatus.loading();
        mWebView.loadUrl(HtmlUtils.getStationWebUrl(mStationBean));
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_apply_check_in})
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_action_bar_top) {
            finish();
        } else if (!Utils.isFastDoubleClick()) {
            Intent bookIntent = new Intent(this, StationOrderActivity.class);
            // Passes the date and count received by this activity through to the order page
            // unchanged, and the count again defaults to 1.
            bookIntent.putExtra("key_station_book_number", getIntent().getIntExtra("key_station_book_number", 1));
            bookIntent.putExtra("key_station_book", mStationBean);
            bookIntent.putExtra("key_station_detail_date", getIntent().getStringExtra("key_station_detail_date"));
            startActivityForResult(bookIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any returned intent that has the completion extra, whatever the result code, and
        // forwards that intent as this activity's result.
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the WebView from its container before destroying it.
        mFlWebViewContainer.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
