/*
 * Loads survey sessions from ConferenceDB and turns cursors into QMSurveySession lists.
 * getListingData joins sessions with their surveys and events, and returns the published, active,
 * non-poll sessions whose time window contains the current moment. convertToList walks such a
 * cursor row by row. getSurveyEventLinksByEventId applies the same window to one event's sessions,
 * but computes the current time inside SQLite rather than formatting it in Java.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;
import com.dralatix.utility.DateTimeExtensions;

import java.util.ArrayList;

public class SurveySessionDAOImpl extends SurveySessionDAO {

	public SurveySessionDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}
	
	@Override
	public QMSurveySession init() {
		return new QMSurveySession(getDbContext());
	}

	@Override
	public QMSurveySession init(Cursor cursor) {
		return new QMSurveySession(getDbContext(), cursor);
	}

	@Override
	public QMSurveySession init(Cursor cursor, int cursorPosition) {
		return new QMSurveySession(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveySession init(String objectId) {
		return new QMSurveySession(getDbContext(), objectId);
	}
	
	@Override
	public QMSurveySession init(long _id) {
		return new QMSurveySession(getDbContext(), _id);
	}

	@Override
	public Cursor getListingData() {
		
		// Epoch seconds are formatted as yyyy-MM-dd HH:mm:ss. This fixed-width form, with the most
		// significant part first, sorts as text in the same order as in time, and the text
		// comparisons below depend on that.
		String timeStamp = DateTimeExtensions.formatTime(System.currentTimeMillis() / 1000L,
				"yyyy-MM-dd HH:mm:ss");
		
		String SURVEY_SESSION_START_TIME = "SurveySessions.startTime";
		String SURVEY_SESSION_END_TIME = "SurveySessions.endTime";
		
		// Both joins are left outer, but the qmActive equality filters on Events and Surveys drop
		// any session without an active matching event and survey. The start and end bounds are
		// both inclusive, so a session is listed at the exact second it starts and at the exact
		// second it ends.
		Cursor cursor = createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom("SurveySessions")
				.setJoinClause(QMDatabaseQuery.JOIN_TYPE.LEFT_OUTER_JOIN,"Surveys", "surveyId")
				.setJoinClause(QMDatabaseQuery.JOIN_TYPE.LEFT_OUTER_JOIN,"Events",  "eventId")
				.setWhereClause("SurveySessions.qmActive", "1")
				.setWhereClause("Events.qmActive", "1")
				.setWhereClause("Surveys.qmActive", "1")
				.setNotWhereClause("Surveys.isPoll", "1")
				.setWhereClause("SurveySessions.publish", "1")
				.setWhere("'" + timeStamp + "' >= " + SURVEY_SESSION_START_TIME)
				.setWhere("'" + timeStamp + "' <= " + SURVEY_SESSION_END_TIME)
				.setOrderByWithOverride("eventDate",  "Events")
				.setOrderByWithOverride("startTime",  "Events")
				.setOrderByWithOverride("endTime",    "Events")
				.setOrderByWithOverride("sortOrder", "SurveySessions")
				.setOrderByWithOverride("title",     "Events")
				.setOrderByWithOverride("eventId",  "SurveySessions")
				.execute();
		return cursor;
	}
	
	@Override
	public ArrayList<QMSurveySession> convertToList(Cursor cursor) {
		ArrayList<QMSurveySession> surveySessions = new ArrayList<QMSurveySession>();
		// An empty cursor yields an empty list. Otherwise each row index from 0 to getCount minus
		// one is passed to init with the cursor, which is stepped forward in the same order.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				QMSurveySession surveySession = init(cursor, i);
				surveySessions.add(surveySession);
				cursor.moveToNext();
			}
		}
		return surveySessions;
	}
	
	
	@Override
	public QMSurveySession init(String surveySessionId, String cachedAppId) {
		return init(surveySessionId);
	}

	@Override
	public Cursor getSurveyEventLinksByEventId(String eventId) {
		String SURVEY_SESSION_START_TIME = "SurveySessions.startTime";
		String SURVEY_SESSION_END_TIME = "SurveySessions.endTime";
		
		long currentTime = System.currentTimeMillis() / 1000L;
		// SQLite's datetime(n, 'unixepoch') turns epoch seconds into UTC text of the form
		// YYYY-MM-DD HH:MM:SS, compared as text against start and end. The two %d slots both take
		// the same current time.
		String WHERE_CONDITION_FORMAT_STRING = "(datetime('%d', 'unixepoch') >= "+ SURVEY_SESSION_START_TIME+")  and (datetime('%d', 'unixepoch') <= "+SURVEY_SESSION_END_TIME+")";
		String whereClause = String.format(WHERE_CONDITION_FORMAT_STRING, currentTime, currentTime);
		Cursor cursor = createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom("SurveySessions")
				.setWhereClause("eventId", eventId)
				.setWhere(whereClause)
				.setWhereClause("publish", "1")
				.setOrderBy("sortOrder", "eventId")
				.execute();
		return cursor;
	}

	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}
}
