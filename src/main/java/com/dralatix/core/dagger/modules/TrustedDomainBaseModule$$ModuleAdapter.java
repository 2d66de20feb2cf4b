package com.dralatix.core.dagger.modules;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link TrustedDomainBaseModule}; the module has no provides methods, so it
 * contributes no bindings.
 */
public final class TrustedDomainBaseModule$$ModuleAdapter extends ModuleAdapter<TrustedDomainBaseModule> {
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public TrustedDomainBaseModule$$ModuleAdapter() {
    // The flags mirror the annotation: not overriding, complete and not a library.
    super(TrustedDomainBaseModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, false /* library */);
  }

  /**
   * Used when the graph creates the module because another module includes it.
   */
  @Override public TrustedDomainBaseModule newModule() {
    return new TrustedDomainBaseModule();
  }
}
