package com.dralatix.core.conference.container.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the container app feature, which this slice leaves out; NetworkManagerModule lists it. */
public class ContainerNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
