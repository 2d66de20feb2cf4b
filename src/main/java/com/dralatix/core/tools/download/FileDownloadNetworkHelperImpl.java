package com.dralatix.core.tools.download;

import com.dralatix.core.networking.NetworkManagerInterface;

import javax.inject.Inject;

/** Network helper of the file download feature, which this slice leaves out; NetworkManagerModule lists it. */
public class FileDownloadNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;
}
