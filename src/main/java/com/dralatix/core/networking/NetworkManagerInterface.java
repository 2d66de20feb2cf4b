package com.dralatix.core.networking;

import com.dralatix.core.networking.retrofit.QPJsonRequestBody;

/**
 * Sends JSON-RPC requests to the event's server.
 */
public interface NetworkManagerInterface {

    /**
     * Posts requestBody to url and tells callback, on the main thread, of the result or the error.
     * A request whose context has cacheRequired and that fails for want of a connection is also
     * kept and sent again later.
     *
     * @param reserved not used; callers pass null
     */
    void callRPCMethodName(String url, NetworkContext context, QPJsonRequestBody requestBody, Object reserved,
            NetworkCompletionCallback callback);
}
