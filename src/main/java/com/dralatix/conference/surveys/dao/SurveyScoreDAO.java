package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMSurveyScore;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the attendee's quiz scores (UserInfoDB.SurveyScores).
 */
public abstract class SurveyScoreDAO extends QMBaseDAO<QMSurveyScore> {

	public SurveyScoreDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * The active score of the attendee for the session; exists() is false when there is none.
	 */
	public abstract QMSurveyScore init(String surveySessionId, String userAttendeeId);

	/**
	 * Stores the score, replacing an earlier one of the same session and attendee.
	 */
	public abstract void saveUserScore(String surveySessionId, String userAttendeeId, double score);

}
