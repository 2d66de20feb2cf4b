package com.dralatix.core.networking;

/**
 * Who a request is made for (event and attendee), and whether and where a cached re-send is reported.
 */
public class NetworkContext {

    /** The attendee the request is made for; reported with a cached re-send's outcome. */
    public String attendeeId;
    /** Broadcast action for the outcome of a cached re-send; empty for none. */
    public String callbackKey;
    /** Keep the request and send it again later when it fails for want of a connection. */
    public boolean cacheRequired;

    private String mAppId;

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
