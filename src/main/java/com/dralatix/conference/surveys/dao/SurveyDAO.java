package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for surveys; its listings return SurveySessions rows of the open, published surveys and quizzes.
 */
public abstract class SurveyDAO extends QMBaseDAO<QMSurvey> {

	public SurveyDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * Open, published sessions of active quizzes.
	 */
	public abstract Cursor getQuizListingData(String attendeeId);

	/**
	 * Open, published sessions of active quizzes that the attendee has no score for yet.
	 */
	public abstract Cursor getGameQuizListingData(String attendeeId);

}
