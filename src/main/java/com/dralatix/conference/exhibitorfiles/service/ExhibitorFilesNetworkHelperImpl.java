package com.dralatix.conference.exhibitorfiles.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the exhibitor files feature, which this slice leaves out; NetworkManagerModule lists it. */
public class ExhibitorFilesNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
