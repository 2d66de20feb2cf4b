/*
 * Abstract base for survey-answer DAOs: it only passes the context and locale accessor on to
 * QMBaseDAO.
 */
package com.dralatix.conference.surveys.dao;

import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for survey answers (ConferenceDB.SurveyAnswers).
 */
public abstract class SurveyAnswerDAO extends QMBaseDAO<QMSurveyAnswer> {

	public SurveyAnswerDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

}
