package com.dralatix.conference.settings.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the settings feature, which this slice leaves out; NetworkManagerModule lists it. */
public class SettingsNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
