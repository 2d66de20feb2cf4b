package com.dralatix.conference.speakouts.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the speak-outs feature, which this slice leaves out; NetworkManagerModule lists it. */
public class SpeakOutsNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
