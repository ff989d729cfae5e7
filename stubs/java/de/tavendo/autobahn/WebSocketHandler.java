// Stand-in for the Autobahn WebSocket library (de.tavendo.autobahn): only what this app calls, sent through okhttp3.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }
}
