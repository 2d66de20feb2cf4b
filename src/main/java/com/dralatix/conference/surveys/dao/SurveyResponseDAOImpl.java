/*
 * Builds QMSurveyUserResponse objects and lists them from UserInfoDB rather than ConferenceDB. The
 * init overloads pass the base DAO's database context and their argument to the matching
 * constructor. getListingData returns every active response.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyUserResponse;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyResponseDAO on UserInfoDB.
 */
public class SurveyResponseDAOImpl extends SurveyResponseDAO {

	public SurveyResponseDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurveyUserResponse init() {
		return new QMSurveyUserResponse(getDbContext());
	}

	@Override
	public QMSurveyUserResponse init(Cursor cursor) {
		return new QMSurveyUserResponse(getDbContext(), cursor);
	}

	@Override
	public QMSurveyUserResponse init(Cursor cursor, int cursorPosition) {
		return new QMSurveyUserResponse(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyUserResponse init(String objectId) {
		return new QMSurveyUserResponse(getDbContext(), objectId);
	}

	@Override
	public QMSurveyUserResponse init(long _id) {
		return new QMSurveyUserResponse(getDbContext(), _id);
	}

	/**
	 * All active rows.
	 */
	@Override
	public Cursor getListingData() {
		// Filters only on qmActive = 1 and sets no order, so responses of all sessions are mixed.
		// The caller must close the cursor.
		return createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom(QMSurveyUserResponse.TABLE_NAME)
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
