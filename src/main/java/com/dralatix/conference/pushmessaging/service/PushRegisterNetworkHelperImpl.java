package com.dralatix.conference.pushmessaging.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the push registration feature, which this slice leaves out; NetworkManagerModule lists it. */
public class PushRegisterNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
