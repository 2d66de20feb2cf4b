/*
 * Contributes the QMDatabaseManager binding to the Dagger 1 graph. newModule creates the module,
 * and getBindings registers ProvideDatabaseManagerProvidesAdapter. attach resolves the Context
 * binding through the linker, and get passes that Context to provideDatabaseManager. attach has to
 * run before get, or the context binding is still null.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.database.QMDatabaseManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter for {@link QMDatabaseManagerBaseModule}; it contributes the database manager binding.
 */
public final class QMDatabaseManagerBaseModule$$ModuleAdapter extends ModuleAdapter<QMDatabaseManagerBaseModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QMDatabaseManagerBaseModule$$ModuleAdapter() {
    // complete is false because the Context this binding needs is bound by a different module.
    super(QMDatabaseManagerBaseModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public QMDatabaseManagerBaseModule newModule() {
    return new QMDatabaseManagerBaseModule();
  }

  @Override public void getBindings(BindingsGroup map, QMDatabaseManagerBaseModule module) {
    map.contributeProvidesBinding("com.dralatix.core.database.QMDatabaseManager", new ProvideDatabaseManagerProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding linked to the provider method that it was created from.
   */
  public static final class ProvideDatabaseManagerProvidesAdapter extends ProvidesBinding<QMDatabaseManager> implements Provider<QMDatabaseManager> {
    private final QMDatabaseManagerBaseModule module;

    private Binding<Context> context;

    public ProvideDatabaseManagerProvidesAdapter(QMDatabaseManagerBaseModule module) {
      // false marks the binding as not a singleton, so each get calls provideDatabaseManager, and
      // QMDatabaseManagerImpl.getInstance decides whether the instance is shared.
      super("com.dralatix.core.database.QMDatabaseManager", false, "com.dralatix.core.dagger.modules.QMDatabaseManagerBaseModule", "provideDatabaseManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", QMDatabaseManagerBaseModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing context here lets graph validation see the dependency on Context and report it
      // when no Context binding exists.
      getBindings.add(context);
    }

    @Override public QMDatabaseManager get() {
      return module.provideDatabaseManager(context.get());
    }
  }
}
