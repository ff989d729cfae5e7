/*
 * Keeps at most one pass-code push WebSocket for the whole app through a singleton. openConnection
 * builds a ws URL from the push server base plus token, user id and code type. OkHttp reports
 * events on its own threads, and Listener reposts each one to the main handler. There it compares
 * the reporting socket with mWebSocket to tell a live socket from one already dropped.
 * tryReconnection schedules openConnection after a delay, and close detaches the listener and
 * shuts the socket. The fields have no locks and the callbacks use them on the main thread, so the
 * public methods should be called from the main thread too.
 */
package com.evritor.community.passphrase;

import android.os.Handler;
import android.os.Looper;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 通行码推送长连接(WebSocket)：接收开门结果等消息，回调在主线程
 */
public class CodeConnectUtil {
    private static final String TAG = "CodeConnectUtil";
    /**
     * Delay in milliseconds, 5 seconds; each tryReconnection call restarts the wait.
     */
    private static final long RECONNECT_DELAY = 5000;
    private static final CodeConnectUtil instance = new CodeConnectUtil();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Null when there is no socket; onClosed and onFailure compare against it to ignore sockets
     * that were already replaced or closed.
     */
    private WebSocket mWebSocket;
    private CodeConnectListener mListener;
    /**
     * Only read when openConnection builds the URL, so set it before connecting.
     */
    private int mCodeType;
    /**
     * At most one of these is pending, because tryReconnection and closeConnection both remove it
     * first.
     */
    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            openConnection();
        }
    };

    /**
     * All three callbacks arrive on the main thread.
     */
    public interface CodeConnectListener {
        void onFailed();

        void onClose(boolean bySelf);

        void onTextMessage(String payload);
    }

    public static CodeConnectUtil getInstance() {
        return instance;
    }

    /**
     * 0:倒计时码 1:常驻码
     */
    public void setCodeType(int codeType) {
        mCodeType = codeType;
    }

    public void setCodeConnectListener(CodeConnectListener listener) {
        mListener = listener;
    }

    public void openConnection() {
        // An existing socket, even one still connecting, makes repeat calls do nothing, so a
        // second connection is never opened.
        if (mWebSocket != null) return;
        String url = ConfigUtils.SERVER_PASS_CODE_PUSH.replaceFirst("^http", "ws") + "/passCode/connect?token="
                + CacheUtils.getToken() + "&userId=" + CacheUtils.getUserId() + "&codeType=" + mCodeType;
        LogUtils.i(TAG, "openConnection:" + url);
        // Returns at once and connects in the background; the outcome arrives through Listener.
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public void closeConnection() {
        // Cancelling the pending reconnect stops a closed connection from reopening 5 seconds
        // later.
        mHandler.removeCallbacks(mReconnect);
        WebSocket webSocket = mWebSocket;
        // The field is cleared before close, so the later onClosed sees a different socket and
        // reports bySelf as true.
        mWebSocket = null;
        // 1000 is the WebSocket normal-closure status code.
        if (webSocket != null) webSocket.close(1000, null);
    }

    public void tryReconnection() {
        // Removing before posting means repeated calls push the single reconnect to 5 seconds
        // after the last call instead of queuing several.
        mHandler.removeCallbacks(mReconnect);
        mHandler.postDelayed(mReconnect, RECONNECT_DELAY);
    }

    public void close() {
        // The listener is dropped first, so no callback runs for this close, nor for events
        // already posted.
        mListener = null;
        closeConnection();
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onTextMessage(text);
                }
            });
        }

        @Override
        public void onClosed(final WebSocket webSocket, int code, String reason) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If closeConnection already cleared or replaced the field, the close counts
                    // as self-made; otherwise the field is reset so openConnection can run again.
                    boolean bySelf = mWebSocket != webSocket;
                    if (!bySelf) mWebSocket = null;
                    if (mListener != null) mListener.onClose(bySelf);
                }
            });
        }

        @Override
        public void onFailure(final WebSocket webSocket, Throwable t, Response response) {
            LogUtils.e(TAG, "onFailure:" + t.toString());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A failure from a socket that is no longer current is dropped, so it cannot
                    // clear a newer socket or notify the listener.
                    if (mWebSocket != webSocket) return;
                    mWebSocket = null;
                    if (mListener != null) mListener.onFailed();
                }
            });
        }
    }
}
