/*
 * Declares the three like-minded remote calls. Each reports only success or failure through a
 * Boolean callback, and any fetched data is handled by the implementation rather than returned.
 */
package com.dralatix.conference.likeminded.service;

import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;

public interface LikeMindedNetworkHelper {

    void saveInterests(QMCallback<Boolean> callback, String likeMindedId, ArrayList<String> interests);

    void getInterests(QMCallback<Boolean> callback);

    void getMyLikeMinded(QMCallback<Boolean> callback);
}
