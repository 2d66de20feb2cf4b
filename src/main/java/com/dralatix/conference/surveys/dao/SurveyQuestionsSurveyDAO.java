package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyQuestionsSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the links between surveys and their questions (ConferenceDB.SurveyQuestionsSurveys).
 */
public abstract class SurveyQuestionsSurveyDAO extends QMBaseDAO<QMSurveyQuestionsSurvey> {

	public SurveyQuestionsSurveyDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * The active links of the survey, ordered by sortOrder.
	 */
	public abstract Cursor getSurveyQuestionsSurveys(String surveyId);

}
