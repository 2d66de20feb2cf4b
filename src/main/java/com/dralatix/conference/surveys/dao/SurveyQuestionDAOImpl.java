/*
 * Builds QMSurveyQuestion objects and lists them from ConferenceDB. The init overloads pass the
 * base DAO's database context and their argument to the matching QMSurveyQuestion constructor.
 * getListingData returns all active questions ordered by sortOrder.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyQuestion;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyQuestionDAO on ConferenceDB.
 */
public class SurveyQuestionDAOImpl extends SurveyQuestionDAO {

	public SurveyQuestionDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurveyQuestion init() {
		return new QMSurveyQuestion(getDbContext());
	}

	@Override
	public QMSurveyQuestion init(Cursor cursor) {
		return new QMSurveyQuestion(getDbContext(), cursor);
	}

	@Override
	public QMSurveyQuestion init(Cursor cursor, int cursorPosition) {
		return new QMSurveyQuestion(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyQuestion init(String objectId) {
		return new QMSurveyQuestion(getDbContext(), objectId);
	}

	@Override
	public QMSurveyQuestion init(long _id) {
		return new QMSurveyQuestion(getDbContext(), _id);
	}

	/**
	 * All active rows, ordered by sortOrder.
	 */
	@Override
	public Cursor getListingData() {
		// Filters only on qmActive = 1. The caller receives the open cursor and must close it.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyQuestion.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy("sortOrder")
				.execute();
	}

	/**
	 * Returns a new query per call, bound to the given database name.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
