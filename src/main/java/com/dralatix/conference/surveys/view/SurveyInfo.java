/*
 * Bundles a score survey session with its completion flag, the DAOs used to query it, and the
 * survey it refers to, so a list row can show and act on one survey without new lookups.
 */
package com.dralatix.conference.surveys.view;

import com.dralatix.conference.polls.dao.CompletedPollDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyScoreDAO;
import com.dralatix.conference.surveys.model.QMScoreSurveySession;
import com.dralatix.conference.surveys.model.QMSurvey;

public class SurveyInfo {

    private QMScoreSurveySession mScoreSurveySession;
    private CompletedSurveyDAO mCompletedSurveyDAO;
    private CompletedPollDAO mCompletedPollDAO;
    private SurveyDAO mSurveyDAO;
    private SurveyScoreDAO mScoreDAO;

    private boolean mComplete;
    private QMSurvey mSurvey;

    /**
     * The completion flag is computed by the caller, usually SurveyInfoUtil, and stored as given;
     * it is not refreshed later.
     */
    public SurveyInfo(QMScoreSurveySession scoreSurveySession,
                      boolean complete,
                      SurveyDAO surveyDAO,
                      CompletedSurveyDAO completedSurveyDAO,
                      CompletedPollDAO completedPollDAO,
                      SurveyScoreDAO scoreDAO) {
        mScoreSurveySession = scoreSurveySession;
        mComplete = complete;
        mSurveyDAO = surveyDAO;
        mCompletedSurveyDAO = completedSurveyDAO;
        mCompletedPollDAO = completedPollDAO;
        mScoreDAO = scoreDAO;
        // The survey is loaded once, eagerly, from the session's survey id, so both the DAO and
        // the session must be non-null.
        mSurvey = surveyDAO.init(scoreSurveySession.getSurveyId());
    }

    public QMScoreSurveySession getSurveySession() {
        return mScoreSurveySession;
    }

    public boolean isComplete() {
        return mComplete;
    }

    public QMSurvey getSurvey() {
        return mSurvey;
    }

    public SurveyDAO getSurveyDAO() {
        return mSurveyDAO;
    }

    public CompletedSurveyDAO getCompletedSurveyDAO() {
        return mCompletedSurveyDAO;
    }

    public CompletedPollDAO getCompletedPollDAO() {
        return mCompletedPollDAO;
    }

    public SurveyScoreDAO getSurveyScoreDAO() {
        return mScoreDAO;
    }

    /**
     * Releases only the two model objects this holder owns; the DAOs are shared between holders
     * and stay untouched. The list fragment calls this for every entry in onDestroy.
     */
    public void invalidate() {
        if (mScoreSurveySession != null) mScoreSurveySession.invalidate();
        if (mSurvey != null) mSurvey.invalidate();
    }
}
