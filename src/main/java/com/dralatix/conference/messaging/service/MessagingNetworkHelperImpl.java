package com.dralatix.conference.messaging.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the messaging feature, which this slice leaves out; NetworkManagerModule lists it. */
public class MessagingNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
