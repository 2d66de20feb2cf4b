/*
 * Builds QMSurveyAnswer objects and lists them from ConferenceDB. Each init overload passes the
 * base DAO's database context, plus a cursor, a cursor position, an object id or a row id, to the
 * matching QMSurveyAnswer constructor. getListingData builds its query through
 * createDatabaseQuery.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyAnswerDAO on ConferenceDB.
 */
public class SurveyAnswerDAOImpl extends SurveyAnswerDAO {

	public SurveyAnswerDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurveyAnswer init() {
		return new QMSurveyAnswer(getDbContext());
	}

	@Override
	public QMSurveyAnswer init(Cursor cursor) {
		return new QMSurveyAnswer(getDbContext(), cursor);
	}

	@Override
	public QMSurveyAnswer init(Cursor cursor, int cursorPosition) {
		return new QMSurveyAnswer(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyAnswer init(String objectId) {
		return new QMSurveyAnswer(getDbContext(), objectId);
	}

	@Override
	public QMSurveyAnswer init(long _id) {
		return new QMSurveyAnswer(getDbContext(), _id);
	}

	/**
	 * All active rows.
	 */
	@Override
	public Cursor getListingData() {
		// The open cursor is returned to the caller, who must close it; the rows have no ordering.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyAnswer.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.execute();
	}

	/**
	 * Returns a new query per call, bound to the given database name.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
