package com.dralatix.core.networking;

/**
 * A JSON-RPC call that failed: no connection, an HTTP error, an unreadable answer or a JSON-RPC error.
 */
public class NetworkManagerException extends Exception {

    public NetworkManagerException(String message) {
        super(message);
    }

    public NetworkManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
