package com.dralatix.core.dagger.modules;

import com.dralatix.core.data.DatabaseManagerAccessor;

/**
 * Lists the classes that DaggerDBModuleHelper injects with the database manager.
 */
@dagger.Module(injects = DatabaseManagerAccessor.class, library = true, complete = false)
public class DatabaseManagerModule {
}
