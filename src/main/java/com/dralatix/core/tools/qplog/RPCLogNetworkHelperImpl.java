package com.dralatix.core.tools.qplog;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the RPC log feature, which this slice leaves out; NetworkManagerModule lists it. */
public class RPCLogNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
