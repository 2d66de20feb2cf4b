/*
 * Describes DatabaseManagerModule to the Dagger 1 graph. INJECTS names the members key of
 * DatabaseManagerAccessor, so the graph can inject that class's fields. With no getBindings
 * override, the module contributes no bindings of its own.
 */
package com.dralatix.core.dagger.modules;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link DatabaseManagerModule}; it only names the injected classes.
 */
public final class DatabaseManagerModule$$ModuleAdapter extends ModuleAdapter<DatabaseManagerModule> {
  private static final String[] INJECTS = { "members/com.dralatix.core.data.DatabaseManagerAccessor" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DatabaseManagerModule$$ModuleAdapter() {
    // complete is false, so the accessor's dependencies may be bound by other modules in the
    // graph.
    super(DatabaseManagerModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public DatabaseManagerModule newModule() {
    return new DatabaseManagerModule();
  }
}
