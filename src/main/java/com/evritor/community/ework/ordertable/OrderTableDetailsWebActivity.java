/*
 * Shows one table's detail page in a WebView. The URL is built from the table id passed in the
 * starting Intent, and a load-state overlay covers the page until the load finishes or fails.
 * onCreate reads the extras and then runs the init steps in a fixed order: initView computes the
 * URL and initEvent attaches the WebViewClient before initData loads the page. mLoadError is
 * shared: initData clears it before each load, and the client callbacks set it and read it when
 * the page finishes. The book button passes the same extras on to OrderTableBookActivity, and a
 * successful booking closes this screen with RESULT_OK.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class OrderTableDetailsWebActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.webView_detail)
    WebView mWebView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;//加载状态布局
    @BindView(R.id.id_container)
    View v_container;
    @BindView(R.id.btn_add_to_shopping_trolley)
    Button btn_phone;
    private String mUrl;
    private String mTableId;
    private String mArea;
    private String mTenancy;
    private String mBeginTime;
    private String mPhoneNo;

    /**
     * Set only by main-frame errors and read in onPageFinished; failed subresources such as an
     * image leave it false, so the page is still shown.
     */
    private boolean mLoadError = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_table_details_web);
        ButterKnife.bind(this);
        mTableId = getIntent().getStringExtra("key_order_table_id");
        mArea = getIntent().getStringExtra("key_order_choose_area");
        mTenancy = getIntent().getStringExtra("key_order_choose_tenancy");
        mBeginTime = getIntent().getStringExtra("key_order_choose_begin_time");
        mPhoneNo = getIntent().getStringExtra("key_order_table_phone");
        initTitleBar();
        initView();
        initEvent();
        // initData needs mUrl from initView and the client from initEvent, so these calls must
        // stay in this order.
        initData();

    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.web_details);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // 无网络
        if (!Utils.isNetworkConnected(this)) {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loadNetWorkFail();
        } else {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loading();
            // Cleared before each attempt so an error left from an earlier load does not hide a
            // later successful one.
            mLoadError = false;
            mWebView.loadUrl(mUrl);
        }
    }

    private void initView() {
        btn_phone.setText(mPhoneNo);
        mUrl = HtmlUtils.getFoodDetail(mTableId);
    }

    /**
     * 重新加载数据
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        initData();
    }

    @OnClick(R.id.btn_add_to_shopping_trolley)
    public void callPhone(){
        // Dials only when the phone extra is non-null and non-empty and the tap is not a quick
        // repeat.
        if (!Utils.isFastDoubleClick() && mPhoneNo != null && !mPhoneNo.equals("")) {
            Utils.callUp(this, mPhoneNo);
        }
    }

    @OnClick(R.id.btn_buy)
    public void book(){
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, OrderTableBookActivity.class);
        intent.putExtra("key_order_table_id", mTableId);
        intent.putExtra("key_order_choose_area", mArea);
        intent.putExtra("key_order_choose_tenancy", mTenancy);
        intent.putExtra("key_order_choose_begin_time", mBeginTime);
        // Request code 7 is matched in onActivityResult to detect a finished booking.
        startActivityForResult(intent, 7);
    }


    private void initEvent() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document marks the whole load as failed.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag decides whether to
                // show the failure overlay or hide the overlay and reveal the page.
                if(mLoadError){
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                }else{
                    mLoadStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding with the page.
                handler.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A booking screen that returns RESULT_OK makes this screen pass RESULT_OK back to its own
        // caller and close, so the result travels up the chain.
        if(requestCode == 7 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
