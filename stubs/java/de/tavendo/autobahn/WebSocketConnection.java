// Stand-in for the Autobahn WebSocket library (de.tavendo.autobahn): only what this app calls, sent through okhttp3.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile boolean connected;

    /**
     * Unlike Autobahn, this takes no WebSocketOptions and never reconnects; a failure before
     * onOpen reports CLOSE_CANNOT_CONNECT, one after it CLOSE_CONNECTION_LOST.
     */
    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (connected) throw new WebSocketException("already connected");
        if (wsUri == null || !(wsUri.startsWith("ws://") || wsUri.startsWith("wss://"))) throw new WebSocketException("unsupported scheme for WebSockets URI");
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI");
        }
        socket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connected = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, final String reason) {
                close(handler, WebSocketHandler.CLOSE_NORMAL, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                close(handler, connected ? WebSocketHandler.CLOSE_CONNECTION_LOST : WebSocketHandler.CLOSE_CANNOT_CONNECT, String.valueOf(t.getMessage()));
            }
        });
    }

    private void close(final WebSocketHandler handler, final int code, final String reason) {
        connected = false;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onClose(code, reason);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        if (socket != null) socket.close(1000, "");
    }
}
