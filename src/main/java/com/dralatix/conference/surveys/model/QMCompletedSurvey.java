/*
 * Maps one row of the CompletedSurveys table in UserInfoDB, recording a state for a survey session
 * and attendee pair. Each getter and setter reads or writes the data mapper from QMObject, keyed
 * by the column-name constants. The constructors pass the context, plus a cursor, a cursor
 * position, a string or numeric id, or an existing mapper, straight to QMObject.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMCompletedSurvey extends QMObject {

	public static final String TABLE_NAME = "CompletedSurveys";
	/**
	 * These constants are the column names used as data-mapper keys, so changing one changes which
	 * column the matching getter and setter read and write.
	 */
	public static final String CompletedSurveyId = "completedSurveyId";
	public static final String SurveySessionId = "surveySessionId";
	public static final String AttendeeId = "attendeeId";
	public static final String State = "state";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		// Kept in UserInfoDB next to the per-attendee scores, not in ConferenceDB with the survey
		// content models.
		return "UserInfoDB";
	}

	public QMCompletedSurvey(QMDBContext context) {
		super(context);
	}

	public QMCompletedSurvey(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMCompletedSurvey(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMCompletedSurvey(QMDBContext context, String id) {
		super(context, id);
	}

	public QMCompletedSurvey(QMDBContext context, long id) {
		super(context, id);
	}

	public QMCompletedSurvey(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}

	public String getCompletedSurveyId() {
		return getDataMapper().getString(CompletedSurveyId);
	}

	public void setCompletedSurveyId(String completedSurveyId) {
		getDataMapper().setValue(CompletedSurveyId, completedSurveyId);
	}

	public String getSurveySessionId() {
		return getDataMapper().getString(SurveySessionId);
	}

	public void setSurveySessionId(String surveySessionId) {
		getDataMapper().setValue(SurveySessionId, surveySessionId);
	}

	public String getAttendeeId() {
		return getDataMapper().getString(AttendeeId);
	}

	public void setAttendeeId(String attendeeId) {
		getDataMapper().setValue(AttendeeId, attendeeId);
	}

	/**
	 * The state is a free string, and no value is checked here.
	 */
	public String getState() {
		return getDataMapper().getString(State);
	}
	
	public void setState(String state) {
		getDataMapper().setValue(State, state);
	}
	
}
