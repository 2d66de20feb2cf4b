package com.dralatix.conference.leadgeneration.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the lead generation feature, which this slice leaves out; NetworkManagerModule lists it. */
public class LeadGenerationNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
