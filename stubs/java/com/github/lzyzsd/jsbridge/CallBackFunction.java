// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge): only what this app calls.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
