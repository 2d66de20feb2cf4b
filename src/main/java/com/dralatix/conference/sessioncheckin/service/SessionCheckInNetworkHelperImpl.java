package com.dralatix.conference.sessioncheckin.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the session check-in feature, which this slice leaves out; NetworkManagerModule lists it. */
public class SessionCheckInNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
