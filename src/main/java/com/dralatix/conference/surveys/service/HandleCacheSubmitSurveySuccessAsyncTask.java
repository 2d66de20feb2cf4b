/*
 * Updates the locally stored completion record of a survey or poll after a cached submission to
 * the web service has been tried, on a background thread. The bundle supplies the cached request
 * parameters, attendee id, app id and send status; the parameters give the survey session id and
 * the answered questions. The task resolves the event for the cached app id, loads the session and
 * then its survey, and updates either a completed-survey record or a completed-poll record keyed
 * by the first question. DAOs come from package-private factory methods bound to that event's
 * context and locale manager. If the cached app is not the current event, its databases are closed
 * afterwards, and any exception is logged and swallowed.
 */
package com.dralatix.conference.surveys.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.polls.dao.CompletedPollDAO;
import com.dralatix.conference.polls.dao.CompletedPollDAOImpl;
import com.dralatix.conference.polls.model.QMCompletedPoll;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAOImpl;
import com.dralatix.conference.surveys.dao.SurveySessionDAO;
import com.dralatix.conference.surveys.dao.SurveySessionDAOImpl;
import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMGlobalsXMLParser;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.WEBSERVICE_CACHE_SEND_STATUS;

import dagger.ObjectGraph;

import org.json.JSONArray;

class HandleCacheSubmitSurveySuccessAsyncTask extends AsyncTask<Void, Void, Void> {

    static final String TAG = HandleCacheSubmitSurveySuccessAsyncTask.class.getName();

    private Context mContext;
    private Bundle mBundle;
    private final QMMultiEventManager mMultiEventManager;

    /**
     * The context must belong to a QMApplication for the application accessors below, and the
     * bundle must hold all four cached-request keys read in doInBackground.
     */
    public HandleCacheSubmitSurveySuccessAsyncTask(Context context, Bundle bundle, QMMultiEventManager multiEventManager) {
        mContext = context;
        mBundle = bundle;
        mMultiEventManager = multiEventManager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A missing key yields null here, which makes the JSON parsing or valueOf below throw;
            // the outer catch then logs the error and no record is touched.
            String webserviceParams 		= mBundle.getString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS);
            String attendeeId 			= mBundle.getString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_ATTENDEE_ID);
            String cachedAppId 			= mBundle.getString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_APP_ID);
            String retryStatus 			= mBundle.getString(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS);
            // valueOf throws for any string that is not an enum constant name, so an unknown
            // status aborts the whole update.
            WEBSERVICE_CACHE_SEND_STATUS retryStatusEnum   = WEBSERVICE_CACHE_SEND_STATUS.valueOf(retryStatus);
            // Expected layout: index 1 is the survey session id and index 2 is an array of
            // question/answer arrays. Index 0 is not used.
            JSONArray webserviceParamsJSONArray= new JSONArray(webserviceParams);

            // Both accesses throw JSONException when the array is shorter than three elements,
            // which also aborts through the outer catch.
            String surveySessionId = webserviceParamsJSONArray.getString(1);
            JSONArray arrayOfQuestionsAndAnswers = webserviceParamsJSONArray.getJSONArray(2);

            //The current app id
            QMMultiEventManager multiEventManager = getMultiEventManager();
            String currentAppKey = multiEventManager.getCurrentQuickEvent().getAppId();
            // Decides whether the cached app's databases are closed in the finally block; the
            // current event's databases stay open because the rest of the app keeps using them.
            boolean cachedSubmitIsInSameSnapEvent = currentAppKey.equals(cachedAppId);
            QMContext qmContext = new QMContext(cachedAppId);
            QMQuickEvent qmQuickEvent = multiEventManager.getQuickEvent(cachedAppId);
            // An already loaded event is reused; only when none is registered for the cached app
            // id is it loaded from the context, which can still yield null.
            if (qmQuickEvent == null) {
                qmQuickEvent = mMultiEventManager.loadQuickEvent(mContext, qmContext);
            }
            // With no event there is nothing to update, and the finally block is not reached
            // because it belongs to the inner try.
            if(qmQuickEvent == null){
                Log.w(TAG, String.format("Could not update the cached survey submit because the QuickEvent could not be found or created. %s", cachedAppId));
            }else{
                try {
                    SurveySessionDAO surveySessionDAO = createSurveySessionDAO(qmQuickEvent);
                    QMSurveySession surveySession = surveySessionDAO.init(surveySessionId, cachedAppId);
                    if(!surveySession.exists()){
                        QL.with(qmContext, this).w("Could not find SurveySession with Id " + surveySessionId);
                    }else{
                        String surveyId = surveySession.getSurveyId();
                        // Only the survey id is needed from the session, so it is released before
                        // the survey is loaded.
                        surveySession.invalidate();
                        QMSurvey survey = createSurveyDAO(qmQuickEvent).init(surveyId);
                        if(!survey.exists()){
                            QL.with(qmContext, this).w("Could not find Survey with Id " + surveyId);
                        }else{
                            // A survey has one completion record per session and attendee, while
                            // anything else is handled as a poll, whose record is also keyed by a
                            // question id.
                            if (survey.isSurvey()) {
                                CompletedSurveyDAO completedSurveyDAO = createCompletedSurveyDAO(qmQuickEvent);
                                QMCompletedSurvey completedSurvey = completedSurveyDAO.init(surveySessionId, attendeeId);
                                if (completedSurvey.exists()) {
                                    // Status to record mapping: successful saves state sent,
                                    // fail_but_will_retry_again saves state pending, and every
                                    // other status calls inActivate without a save here. A missing
                                    // record is left alone in all three cases.
                                    if (WEBSERVICE_CACHE_SEND_STATUS.successful.equals(retryStatusEnum)) {
                                        completedSurvey.setState(QMSurveySession.SURVEY_STATE.sent.name());
                                        completedSurvey.save(cachedAppId);
                                    } else if (WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again.equals(retryStatusEnum)) {
                                        completedSurvey.setState(QMSurveySession.SURVEY_STATE.pending.name());
                                        completedSurvey.save(cachedAppId);
                                    } else {
                                        completedSurvey.inActivate();
                                    }
                                }
                                // Released whether or not the record existed, since init returns
                                // an object either way.
                                completedSurvey.invalidate();
                            } else {
                                CompletedPollDAO completedPollDAO = createCompletedPollDAO(qmQuickEvent);
                                // Only the first answered question identifies the poll record; an
                                // empty question array throws here, but the finally block still
                                // closes the databases.
                                JSONArray questionArray = arrayOfQuestionsAndAnswers.getJSONArray(0);
                                String surveyQuestionId = questionArray.getString(0);
                                QMCompletedPoll completedPoll = completedPollDAO.init(surveySessionId, surveyQuestionId, attendeeId);
                                if (completedPoll.exists()) {
                                    if (WEBSERVICE_CACHE_SEND_STATUS.successful.equals(retryStatusEnum)) {
                                        completedPoll.setState(QMSurveySession.SURVEY_STATE.sent.name());
                                        completedPoll.save(cachedAppId);
                                    } else if (WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again.equals(retryStatusEnum)) {
                                        completedPoll.setState(QMSurveySession.SURVEY_STATE.pending.name());
                                        completedPoll.save(cachedAppId);
                                    } else {
                                        completedPoll.inActivate();
                                    }
                                }
                                completedPoll.invalidate();
                            }
                        }
                    }
                } finally {
                    //Close the databases
                    //Cleanup the active connection;
                    if (!cachedSubmitIsInSameSnapEvent) {
                        QMDBContext dbContext = new QMDBContext(cachedAppId, "");
                        new DatabaseManagerAccessor()
                            .getDBManager()
                            .closeDBsForContext(dbContext);
                    }
                }
            }
        } catch (Exception e) {
            // Catching Exception means a failed update produces only a log entry; the task has no
            // result to report to callers.
            Log.e(TAG, "Error occurred while trying to handle a successful survey submit.", e);
        }
        return null;
    }
    
    /**
     * Returns the injected manager; being package-private it can be overridden by a subclass in
     * the same package.
     */
    QMMultiEventManager getMultiEventManager(){
    	return mMultiEventManager;
    }
    
    ObjectGraph getApplicationObjectGraph(){
    	// Throws ClassCastException if the application context is not a QMApplication.
    	QMApplication qmApplication = (QMApplication) mContext.getApplicationContext();
    	return qmApplication.getApplicationGraph();
    }
    
    QMApplication getApplication(){
    	return (QMApplication) mContext.getApplicationContext();
    }
    
    QMGlobalsXMLParser createQMGlobalsXMLParser(QMContext qmContext){
    	return new QMGlobalsXMLParser(mContext, qmContext, getApplication());
    }

    /**
     * Each factory binds the DAO to the cached event's context, not the current event's, so reads
     * and writes go to the cached app's data.
     */
    SurveySessionDAO createSurveySessionDAO(QMQuickEvent qmQuickEvent){
        return new SurveySessionDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMEventLocaleManager());
    }

    SurveyDAO createSurveyDAO(QMQuickEvent qmQuickEvent){
        return new SurveyDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMEventLocaleManager());
    }

    CompletedPollDAO createCompletedPollDAO(QMQuickEvent qmQuickEvent){
        return new CompletedPollDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMEventLocaleManager());
    }

    CompletedSurveyDAO createCompletedSurveyDAO(QMQuickEvent qmQuickEvent){
        return new CompletedSurveyDAOImpl(qmQuickEvent.getQMContext(), qmQuickEvent.getQMEventLocaleManager());
    }
}
