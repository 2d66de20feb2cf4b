package com.dralatix.conference.gallery.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the gallery feature, which this slice leaves out; NetworkManagerModule lists it. */
public class GalleryNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
