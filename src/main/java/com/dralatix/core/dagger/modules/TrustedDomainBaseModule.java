package com.dralatix.core.dagger.modules;

/**
 * The place of the trusted-domain bindings that NetworkManagerModule includes; this slice needs none.
 */
@dagger.Module
public class TrustedDomainBaseModule {
}
