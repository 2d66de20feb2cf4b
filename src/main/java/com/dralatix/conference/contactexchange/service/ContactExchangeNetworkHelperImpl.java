package com.dralatix.conference.contactexchange.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the contact exchange feature, which this slice leaves out; NetworkManagerModule lists it. */
public class ContactExchangeNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
