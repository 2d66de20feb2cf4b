package com.dralatix.conference.sessionqa.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the session Q&amp;A feature, which this slice leaves out; NetworkManagerModule lists it. */
public class SessionQANetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
