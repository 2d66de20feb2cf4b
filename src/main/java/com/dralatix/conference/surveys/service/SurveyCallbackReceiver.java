package com.dralatix.conference.surveys.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

/**
 * Receives the outcome of a cached survey or poll submit (action QMSurveysComponent.CALLBACK_KEY) and
 * applies it to the completed record in the background.
 */
public class SurveyCallbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new HandleCacheSubmitSurveySuccessAsyncTask(context, intent.getExtras(), QMMultiEventManagerImpl.getInstance()).execute();
    }

}
