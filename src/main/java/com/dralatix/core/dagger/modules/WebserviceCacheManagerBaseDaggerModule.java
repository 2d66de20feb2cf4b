package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.networking.WebserviceCacheManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the web-service cache that NetworkManagerCachingRetrofit hands failed requests to. Context
 * comes from the graph built from BasicContextManagerModule, so the module is not complete.
 */
@dagger.Module(complete = false)
public class WebserviceCacheManagerBaseDaggerModule {

    // A singleton, so that all requests share the one thread that stores and re-sends them.
    @Provides
    @Singleton
    WebserviceCacheManager provideWebserviceCacheManager(Context context) {
        return new WebserviceCacheManager(context);
    }
}
