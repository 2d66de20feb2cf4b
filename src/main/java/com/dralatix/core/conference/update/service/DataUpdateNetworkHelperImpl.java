package com.dralatix.core.conference.update.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the data update feature, which this slice leaves out; NetworkManagerModule lists it. */
public class DataUpdateNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
