// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): only what this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String SCHEMA = "yy://";
    private static final String RETURN = SCHEMA + "return/_fetchQueue/";
    private static final String JS = "(function(){if(window.WebViewJavascriptBridge)return;var q=[],h={},cb={},uid=0,f=document.createElement('iframe');"
            + "f.style.display='none';document.documentElement.appendChild(f);"
            + "function send(m,c){if(c){var id='cb_'+(uid++)+'_'+Date.now();cb[id]=c;m.callbackId=id;}q.push(m);f.src='" + SCHEMA + "__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,fn){h[n]=fn;},callHandler:function(n,d,c){send({handlerName:n,data:d},c);},"
            + "send:function(d,c){send({data:d},c);},_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='" + RETURN + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s),r;if(m.responseId){r=cb[m.responseId];if(r){r(m.responseData);delete cb[m.responseId];}return;}"
            + "if(m.callbackId){var id=m.callbackId;r=function(d){send({responseId:id,responseData:d});};}var fn=m.handlerName?h[m.handlerName]:window.WebViewJavascriptBridge._messageHandler;"
            + "if(fn)fn(m.data,r);},init:function(fn){window.WebViewJavascriptBridge._messageHandler=fn;}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", handlerName);
            m.put("data", data);
            if (callBack != null) {
                String id = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(id, callBack);
                m.put("callbackId", id);
            }
        } catch (JSONException ignored) {
        }
        dispatch(m);
    }

    public void send(String data, CallBackFunction callBack) {
        callHandler(null, data, callBack);
    }

    private void dispatch(JSONObject m) {
        // Unlike the library, which runs this loadUrl only when called on the main thread, this
        // stub calls loadUrl from whichever thread sent the message.
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(m.toString()) + ");");
    }

    void onBridgePageFinished() {
        // The library loads its bridge script from a bundled asset file; this stub injects the
        // compact inline script above instead.
        loadUrl("javascript:" + JS);
    }

    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEMA)) return false;
        if (url.startsWith(RETURN)) {
            try {
                handleMessages(java.net.URLDecoder.decode(url.substring(RETURN.length()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
        } else {
            loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
        }
        return true;
    }

    private void handleMessages(String json) {
        JSONArray list;
        try {
            list = new JSONArray(json);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.optJSONObject(i);
            if (m == null) continue;
            String responseId = m.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction f = callbacks.remove(responseId);
                if (f != null) f.onCallBack(m.optString("responseData", null));
                continue;
            }
            final String callbackId = m.optString("callbackId", null);
            CallBackFunction response = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) return;
                    JSONObject r = new JSONObject();
                    try {
                        r.put("responseId", callbackId);
                        r.put("responseData", data);
                    } catch (JSONException ignored) {
                    }
                    dispatch(r);
                }
            };
            String name = m.optString("handlerName", null);
            BridgeHandler handler = name != null && handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
            if (handler != null) handler.handler(m.optString("data", null), response);
        }
    }
}
