/*
 * Runs HandleCacheSubmitSurveySuccessAsyncTask's doInBackground directly on the test thread, with
 * an event manager whose getQuickEvent answers null for every app id, as if "conference13" were
 * not loaded. Every other method delegates to the real manager, so loadQuickEvent gives back the
 * loaded container event and its Surveys DAO. The record starts as "sent", the bundle carries the
 * keys the cached-request broadcast carries with retry status "fail_but_will_retry_again", and the
 * task is expected to load the event and set the record to "pending".
 */
package com.dralatix.conference.surveys.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cached submit's outcome for an event the event manager has not loaded yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleCacheSubmitSurveySuccessAsyncTaskTest {

	@Test
	public void anEventNotYetLoadedIsLoadedAndItsRecordMarked() {
		final QMMultiEventManager loaded = QMMultiEventManagerImpl.getInstance();
		QMSurveysComponent surveys = (QMSurveysComponent) loaded.getContainerQuickEvent().getQMComponentsByName().get("Surveys");
		QMCompletedSurvey completed = surveys.getCompletedSurveysDAO().init("ss1", "a1");
		completed.setState("sent");
		completed.save();
		// Only getQuickEvent differs from the real manager, which forces the task onto its
		// loadQuickEvent path.
		QMMultiEventManager notYetLoaded = new QMMultiEventManager() {
			public QMQuickEvent getQuickEvent(String appId) { return null; }
			public String getCurrentQuickEventId() { return loaded.getCurrentQuickEventId(); }
			public QMQuickEvent getCurrentQuickEvent() { return loaded.getCurrentQuickEvent(); }
			public QMQuickEvent getContainerQuickEvent() { return loaded.getContainerQuickEvent(); }
			public QMQuickEvent loadQuickEvent(Context context, QMContext qmContext) { return loaded.loadQuickEvent(context, qmContext); }
		};
		Bundle bundle = new Bundle();
		// A JSON array of the token, the survey session id and the answer pairs.
		bundle.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS, "[\"token-a1\",\"ss1\",[[\"q1\",\"an2\"]]]");
		bundle.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_ATTENDEE_ID, "a1");
		bundle.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_APP_ID, "conference13");
		bundle.putString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS, "fail_but_will_retry_again");
		// Calling doInBackground instead of execute runs the task synchronously, so the state can
		// be checked right away.
		new HandleCacheSubmitSurveySuccessAsyncTask(QMApplication.context, bundle, notYetLoaded).doInBackground();
		assertEquals("pending", surveys.getCompletedSurveysDAO().getCompletedSurveysWithSurveySessionId("ss1", "a1").getState());
	}
}
