/*
 * Supplies QMDatabaseManager by calling QMDatabaseManagerImpl.getInstance with a Context that
 * another module binds; for that reason the annotation sets complete = false.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMDatabaseManagerImpl;

import dagger.Provides;

/**
 * Provides the database manager of the graph's Context.
 */
@dagger.Module(library = true, complete = false)
public class QMDatabaseManagerBaseModule {

    @Provides
    QMDatabaseManager provideDatabaseManager(Context context) {
        return QMDatabaseManagerImpl.getInstance(context);
    }
}
