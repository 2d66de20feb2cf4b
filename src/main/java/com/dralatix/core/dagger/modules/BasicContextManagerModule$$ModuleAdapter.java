/*
 * Registers with the Dagger 1 graph the Context held by a BasicContextManagerModule instance.
 * getBindings adds one binding under the key "android.content.Context", and its get calls the
 * module's provideContext. The adapter does not override newModule, so the module instance comes
 * from whoever builds the graph.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link BasicContextManagerModule}; it contributes the Context binding.
 */
public final class BasicContextManagerModule$$ModuleAdapter extends ModuleAdapter<BasicContextManagerModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BasicContextManagerModule$$ModuleAdapter() {
    // complete is true because the module needs no bindings from other modules. library is true,
    // matching the module's annotation.
    super(BasicContextManagerModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, true /* library */);
  }

  @Override public void getBindings(BindingsGroup map, BasicContextManagerModule module) {
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
  }

  /**
   * A {@code Provides} binding linked to the provider method that it was created from.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final BasicContextManagerModule module;

    public ProvideContextProvidesAdapter(BasicContextManagerModule module) {
      // false marks the binding as not a singleton; each get still returns the module's one stored
      // Context.
      super("android.content.Context", false, "com.dralatix.core.dagger.modules.BasicContextManagerModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }
}
