package com.dralatix.conference.quickmeetings.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the quick meetings feature, which this slice leaves out; NetworkManagerModule lists it. */
public class QuickMeetingsNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
