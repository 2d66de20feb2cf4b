/*
 * Reads and builds the attendee's completed-survey records in UserInfoDB. The init overloads turn
 * the base DAO's database context, a cursor, an object id or a row id into QMCompletedSurvey
 * objects. getCompletedSurveysWithSurveySessionId filters by session, attendee and qmActive = 1.
 * init(surveySessionId, attendeeId) uses that lookup and falls back to a fresh, unsaved record
 * when it finds nothing.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * CompletedSurveyDAO on UserInfoDB.
 */
public class CompletedSurveyDAOImpl extends CompletedSurveyDAO {

	public CompletedSurveyDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMCompletedSurvey init() {
		return new QMCompletedSurvey(getDbContext());
	}

	@Override
	public QMCompletedSurvey init(Cursor cursor) {
		return new QMCompletedSurvey(getDbContext(), cursor);
	}

	@Override
	public QMCompletedSurvey init(Cursor cursor, int cursorPosition) {
		return new QMCompletedSurvey(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMCompletedSurvey init(String objectId) {
		return new QMCompletedSurvey(getDbContext(), objectId);
	}

	@Override
	public QMCompletedSurvey init(long _id) {
		return new QMCompletedSurvey(getDbContext(), _id);
	}

	@Override
	public QMCompletedSurvey getCompletedSurveysWithSurveySessionId(String linkId, String attendeeId) {
		// The three where clauses are combined, so only an active row that matches both the
		// session and the attendee is returned.
		Cursor cursor = createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom(QMCompletedSurvey.TABLE_NAME)
				.setWhereClause(QMCompletedSurvey.SurveySessionId, linkId)
				.setWhereClause(QMCompletedSurvey.AttendeeId, attendeeId)
				.setWhereClause("qmActive", "1")
				.execute();
		// The record is built from the cursor before the cursor is closed on the next line; an
		// empty result still yields an object, whose exists() is false.
		QMCompletedSurvey completedSurvey = init(cursor);
		cursor.close();
		return completedSurvey;
	}

	@Override
	public QMCompletedSurvey init(String surveySessionId, String attendeeId) {
		QMCompletedSurvey completedSurvey = getCompletedSurveysWithSurveySessionId(surveySessionId, attendeeId);
		if (!completedSurvey.exists()) {
			// New record; its id is the two ids joined, as saveUserScore does for scores.
			completedSurvey.invalidate();
			// The empty lookup result is dropped for a brand-new record from init(), so the
			// returned object never carries state from the failed query.
			completedSurvey = init();
			// For example, session "s1" and attendee "a9" give the id "s1a9".
			completedSurvey.setCompletedSurveyId(surveySessionId + attendeeId);
			completedSurvey.setSurveySessionId(surveySessionId);
			completedSurvey.setAttendeeId(attendeeId);
		}
		return completedSurvey;
	}

	/**
	 * All active records.
	 */
	@Override
	public Cursor getListingData() {
		return createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom(QMCompletedSurvey.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.execute();
	}

	/**
	 * Each call returns a new query bound to the named database, so queries share no builder
	 * state.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
