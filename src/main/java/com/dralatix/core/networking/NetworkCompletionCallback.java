package com.dralatix.core.networking;

/**
 * Told, on the main thread, of a JSON-RPC call's outcome: the JSON text of its result, or the error.
 */
public interface NetworkCompletionCallback {

    /**
     * @param result the JSON text of the JSON-RPC result; null when e is set
     * @param e the transport or server error; null on success
     */
    void done(String result, NetworkManagerException e);
}
