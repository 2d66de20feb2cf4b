package com.dralatix.conference.polls.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the polls feature, which this slice leaves out; NetworkManagerModule lists it. */
public class PollsNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
