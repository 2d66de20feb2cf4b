package com.dralatix.core.dagger.modules;

import android.content.Context;

import dagger.Provides;

/**
 * Provides the application's Context to the graphs built on it.
 */
@dagger.Module(library = true)
public class BasicContextManagerModule {

    private final Context mContext;

    public BasicContextManagerModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
