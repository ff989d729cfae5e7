// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): only what this app calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class BridgeWebViewJSClient extends BridgeWebViewClient {
    private final JSLoader loader;

    public interface JSLoader {
        boolean filterUrl(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onReceivedError();
    }

    public BridgeWebViewJSClient(BridgeWebView webView, JSLoader loader) {
        super(webView);
        this.loader = loader;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url) || loader.filterUrl(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loader.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) loader.onReceivedError();
    }
}
