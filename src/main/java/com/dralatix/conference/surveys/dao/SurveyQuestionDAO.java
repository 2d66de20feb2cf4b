/*
 * Abstract base for survey-question DAOs; it only passes the context and locale accessor on to
 * QMBaseDAO.
 */
package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMSurveyQuestion;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for survey questions (ConferenceDB.SurveyQuestions).
 */
public abstract class SurveyQuestionDAO extends QMBaseDAO<QMSurveyQuestion> {

	public SurveyQuestionDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

}
