package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the attendee's completed-survey records (UserInfoDB.CompletedSurveys).
 */
public abstract class CompletedSurveyDAO extends QMBaseDAO<QMCompletedSurvey> {

	public CompletedSurveyDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * The active record of the attendee for the survey session; exists() is false when there is none.
	 */
	public abstract QMCompletedSurvey getCompletedSurveysWithSurveySessionId(String linkId, String attendeeId);

	/**
	 * The active record of the attendee for the survey session, or a new unsaved one carrying both ids.
	 */
	public abstract QMCompletedSurvey init(String surveySessionId, String attendeeId);

}
