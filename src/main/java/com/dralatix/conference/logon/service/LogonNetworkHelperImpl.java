package com.dralatix.conference.logon.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the logon feature, which this slice leaves out; NetworkManagerModule lists it. */
public class LogonNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
