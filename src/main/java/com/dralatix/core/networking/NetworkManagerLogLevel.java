package com.dralatix.core.networking;

import retrofit.RestAdapter;

/**
 * How much of each request and response Retrofit logs.
 */
public class NetworkManagerLogLevel {

    private RestAdapter.LogLevel mLogLevel = RestAdapter.LogLevel.NONE;

    public void setLogLevel(RestAdapter.LogLevel logLevel) {
        mLogLevel = logLevel;
    }

    public RestAdapter.LogLevel getLogLevel() {
        return mLogLevel;
    }
}
