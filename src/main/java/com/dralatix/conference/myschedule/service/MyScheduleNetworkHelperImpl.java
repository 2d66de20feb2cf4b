package com.dralatix.conference.myschedule.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the my schedule feature, which this slice leaves out; NetworkManagerModule lists it. */
public class MyScheduleNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
