package com.dralatix.conference.webview.service;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the web view feature, which this slice leaves out; NetworkManagerModule lists it. */
public class WebNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
