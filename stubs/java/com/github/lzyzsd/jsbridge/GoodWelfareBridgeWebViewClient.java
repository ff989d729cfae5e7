// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): only what this app calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class GoodWelfareBridgeWebViewClient extends BridgeWebViewClient {
    private final IGotoGoodwelfare listener;

    public interface IGotoGoodwelfare {
        void gotoGoodWelfare(String url);

        void onPageFinished(WebView view, String url);

        void onReceivedError();
    }

    public GoodWelfareBridgeWebViewClient(BridgeWebView webView, IGotoGoodwelfare listener) {
        super(webView);
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) return true;
        listener.gotoGoodWelfare(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) listener.onReceivedError();
    }
}
