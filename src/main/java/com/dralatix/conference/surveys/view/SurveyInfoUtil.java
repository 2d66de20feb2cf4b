/*
 * Turns score survey sessions into SurveyInfo holders for display. The list method calls the
 * single-session method for each entry, which first asks the session whether the user has
 * completed it and then builds the holder, which in turn loads the session's survey.
 */
package com.dralatix.conference.surveys.view;

import com.dralatix.conference.polls.dao.CompletedPollDAO;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyScoreDAO;
import com.dralatix.conference.surveys.model.QMScoreSurveySession;

import java.util.ArrayList;

public class SurveyInfoUtil {

    public ArrayList<SurveyInfo> getSurveyInfo(ArrayList<QMScoreSurveySession> scoreSurveySessions,
                                               SurveyDAO surveyDAO,
                                               CompletedSurveyDAO completedSurveyDAO,
                                               CompletedPollDAO completedPollDAO,
                                               SurveyScoreDAO scoreDAO,
                                               String userId) {

        // The result keeps the input order with one holder per session; an empty list gives an
        // empty result, and a null list throws NullPointerException.
        final int n = scoreSurveySessions.size();
        ArrayList<SurveyInfo> surveyInfoList = new ArrayList<SurveyInfo>(n);

        // Each pass costs one completion check and one survey lookup, so 20 sessions lead to 20 of
        // each.
        for (int i = 0; i < n; i++) {
            QMScoreSurveySession scoreSurveySession = scoreSurveySessions.get(i);
            SurveyInfo surveyInfo = getSurveyInfo(scoreSurveySession,
                                                  surveyDAO,
                                                  completedSurveyDAO,
                                                  completedPollDAO,
                                                  scoreDAO,
                                                  userId);

            surveyInfoList.add(surveyInfo);
        }
        return surveyInfoList;
    }

    public SurveyInfo getSurveyInfo(QMScoreSurveySession scoreSurveySession,
                                    SurveyDAO surveyDAO,
                                    CompletedSurveyDAO completedSurveyDAO,
                                    CompletedPollDAO completedPollDAO,
                                    SurveyScoreDAO scoreDAO,
                                    String userId) {

        // Completion is checked against the given user id through the survey, completed-survey and
        // completed-poll DAOs; the first argument is always null in this call.
        boolean complete = scoreSurveySession.isCompleted(null,
                                                          surveyDAO,
                                                          completedSurveyDAO,
                                                          completedPollDAO,
                                                          userId);
        // The same DAO instances are handed to every holder built from one call, so holders share
        // them.
        return new SurveyInfo(scoreSurveySession,
                              complete,
                              surveyDAO,
                              completedSurveyDAO,
                              completedPollDAO,
                              scoreDAO);
    }

}
