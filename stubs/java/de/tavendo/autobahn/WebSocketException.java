// Stand-in for the Autobahn WebSocket library (de.tavendo.autobahn): only what this app calls, sent through okhttp3.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
