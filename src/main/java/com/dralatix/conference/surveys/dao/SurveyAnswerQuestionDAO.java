package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyAnswerQuestion;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the links between questions and their answers (ConferenceDB.SurveyAnswersQuestions).
 */
public abstract class SurveyAnswerQuestionDAO extends QMBaseDAO<QMSurveyAnswerQuestion> {

	public SurveyAnswerQuestionDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * The active links of the question, ordered by sortOrder.
	 */
	public abstract Cursor getSurveyAnswersQuestions(String surveyQuestionId);

}
