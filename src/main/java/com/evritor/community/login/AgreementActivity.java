/*
 * Shows the agreement page in a WebView that is the activity's whole content view.
 */
package com.evritor.community.login;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.HtmlUtils;

/**
 * 用户协议和隐私政策(H5页面)
 */
public class AgreementActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 协议在登录前也可查看
        checkToken = false;
        WebView webView = new WebView(this);
        // A WebViewClient keeps link navigation inside this WebView instead of opening an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle("用户协议和隐私政策");
        webView.loadUrl(HtmlUtils.getReightAgreementUrl());
    }
}
