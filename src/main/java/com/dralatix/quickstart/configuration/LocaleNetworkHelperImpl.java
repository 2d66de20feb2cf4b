package com.dralatix.quickstart.configuration;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the locale feature, which this slice leaves out; NetworkManagerModule lists it. */
public class LocaleNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
