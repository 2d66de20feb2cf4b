/*
 * Active record for one row of CompletedPolls in UserInfoDB, reading and writing its columns
 * through QMObject's data mapper. The string constants are column names: the DAO uses them in
 * where clauses and the setters use them as mapper keys. The constructors pass straight to
 * QMObject's: empty for a new record, a cursor with or without a position, a string object id, a
 * long row _id, or a mapper.
 */
package com.dralatix.conference.polls.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

/**
 * One row of UserInfoDB.CompletedPolls: an attendee's state for one poll question of a survey session.
 */
public class QMCompletedPoll extends QMObject {

	/**
	 * Returned by getTableName and used as the FROM table in CompletedPollDAOImpl's queries.
	 */
	public static final String TABLE_NAME = "CompletedPolls";
	public static final String CompletedPollId = "completedPollId";
	public static final String SurveySessionId = "surveySessionId";
	public static final String SurveyQuestionId = "surveyQuestionId";
	public static final String AttendeeId = "attendeeId";
	public static final String State = "state";

	public QMCompletedPoll(QMDBContext context) {
		super(context);
	}

	public QMCompletedPoll(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMCompletedPoll(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMCompletedPoll(QMDBContext context, String id) {
		super(context, id);
	}

	public QMCompletedPoll(QMDBContext context, long id) {
		super(context, id);
	}

	public QMCompletedPoll(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "UserInfoDB";
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		// No all-records query; CompletedPollDAOImpl.getListingData builds its own.
		return null;
	}

	/**
	 * CompletedPollDAOImpl.init fills this with the session, question and attendee ids joined
	 * together.
	 */
	public void setCompletedPollId(String completedPollId) {
		getDataMapper().setValue(CompletedPollId, completedPollId);
	}

	public void setSurveySessionId(String surveySessionId) {
		getDataMapper().setValue(SurveySessionId, surveySessionId);
	}

	public void setSurveyQuestionId(String surveyQuestionId) {
		getDataMapper().setValue(SurveyQuestionId, surveyQuestionId);
	}

	public void setAttendeeId(String attendeeId) {
		getDataMapper().setValue(AttendeeId, attendeeId);
	}

	/**
	 * A QMSurveySession.SURVEY_STATE name.
	 */
	public String getState() {
		// Read from the mapper as a string.
		return getDataMapper().getString(State);
	}

	public void setState(String state) {
		getDataMapper().setValue(State, state);
	}

}
