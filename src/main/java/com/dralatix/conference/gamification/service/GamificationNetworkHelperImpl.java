package com.dralatix.conference.gamification.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the gamification feature, which this slice leaves out; NetworkManagerModule lists it. */
public class GamificationNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
