package com.dralatix.conference.surveys.service;

import android.content.Context;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.core.networking.NetworkCompletionCallback;
import com.dralatix.core.networking.NetworkContext;
import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.retrofit.QPJsonRequestBody;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sends the survey JSON-RPC calls. A submit that finds no connection is cached and sent again later;
 * the outcome is broadcast to QMSurveysComponent.CALLBACK_KEY. networkManager must be injected first.
 */
public class SurveysNetworkHelperImpl {

    @Inject
    NetworkManagerInterface networkManager;

    private QMQuickEvent mQMQuickEvent;
    private QMUserManager mUserManager;

    /**
     * Constant names are sent verbatim, as the RPC method and in the URL.
     */
    protected enum SURVEYS_RPC_METHOD_NAMES {
        submitSurvey
    }

    public SurveysNetworkHelperImpl(QMQuickEvent qmQuickEvent, Context context) {
        mQMQuickEvent = qmQuickEvent;
        mUserManager = qmQuickEvent.getQMUserManager();
    }

    /**
     * Sends [token, surveySessionId, [[questionId, answer], ...]]. progressCallback gets 0 before
     * sending and 100 when done; callback gets true, or false with the error (a cached submit too).
     */
    public void submitSurvey(final QMCallback<Boolean> callback, String surveySessionId, ArrayList<ArrayList<String>> responses,
            final QMCallback<Integer> progressCallback) {
        if (progressCallback != null) {
            progressCallback.done(0, null);
        }

        final String url = mQMQuickEvent.getRPCUrl(SURVEYS_RPC_METHOD_NAMES.submitSurvey.name());
        QPJsonRequestBody requestBody = new QPJsonRequestBody();
        requestBody.method = SURVEYS_RPC_METHOD_NAMES.submitSurvey.name();
        requestBody.params = new ArrayList();
        requestBody.params.add(mUserManager.getUserAuthenticationToken());
        requestBody.params.add(surveySessionId);
        requestBody.params.add(responses);

        networkManager.callRPCMethodName(
                url,
                getCurrentContext(),
                requestBody,
                null,
                new NetworkCompletionCallback() {
                    @Override
                    public void done(String result, NetworkManagerException e) {
                        if (progressCallback != null) {
                            progressCallback.done(100, null);
                        }
                        if (callback != null) {
                            callback.done(e == null, e);
                        }
                    }
                });
    }

    /**
     * Cached when there is no connection; the re-send's outcome goes to the surveys callback key.
     */
    protected NetworkContext getCurrentContext() {
        NetworkContext currentContext = new NetworkContext();
        currentContext.setAppId(mQMQuickEvent.getAppId());
        currentContext.attendeeId = mUserManager.getUserAttendeeId();
        currentContext.callbackKey = QMSurveysComponent.CALLBACK_KEY;
        currentContext.cacheRequired = true;
        return currentContext;
    }
}
