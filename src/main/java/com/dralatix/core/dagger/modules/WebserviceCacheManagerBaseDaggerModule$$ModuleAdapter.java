package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.networking.WebserviceCacheManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter for {@link WebserviceCacheManagerBaseDaggerModule}; its {@code getBindings}
 * method contributes the module's provides binding.
 */
public final class WebserviceCacheManagerBaseDaggerModule$$ModuleAdapter extends ModuleAdapter<WebserviceCacheManagerBaseDaggerModule> {
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public WebserviceCacheManagerBaseDaggerModule$$ModuleAdapter() {
    // The flags mirror the annotation: not overriding, not complete (Context comes from the parent
    // graph) and not a library.
    super(WebserviceCacheManagerBaseDaggerModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, false /* library */);
  }

  /**
   * Used when the graph creates the module because NetworkManagerModule includes it.
   */
  @Override public WebserviceCacheManagerBaseDaggerModule newModule() {
    return new WebserviceCacheManagerBaseDaggerModule();
  }

  /**
   * The key is the fully qualified type name that injection sites request.
   */
  @Override public void getBindings(BindingsGroup map, WebserviceCacheManagerBaseDaggerModule module) {
    map.contributeProvidesBinding("com.dralatix.core.networking.WebserviceCacheManager", new ProvideWebserviceCacheManagerProvidesAdapter(module));
  }

  /**
   * A singleton {@code Provides} binding linked to the provider method that
   * it was created from.
   */
  public static final class ProvideWebserviceCacheManagerProvidesAdapter extends ProvidesBinding<WebserviceCacheManager> implements Provider<WebserviceCacheManager> {
    private final WebserviceCacheManagerBaseDaggerModule module;

    private Binding<Context> context;

    public ProvideWebserviceCacheManagerProvidesAdapter(WebserviceCacheManagerBaseDaggerModule module) {
      // true means singleton, so the graph caches the first result instead of calling get() again.
      super("com.dralatix.core.networking.WebserviceCacheManager", true, "com.dralatix.core.dagger.modules.WebserviceCacheManagerBaseDaggerModule", "provideWebserviceCacheManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Resolves Context from the parent graph by key. get() cannot work until attach has run.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", WebserviceCacheManagerBaseDaggerModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting context here lets graph validation find a missing Context binding.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public WebserviceCacheManager get() {
      return module.provideWebserviceCacheManager(context.get());
    }
  }
}
