/*
 * Reads and creates completed-poll records in the CompletedPolls table of UserInfoDB. Every query
 * here filters on qmActive = 1, and single-record lookups go through initAndClose, which builds
 * the record from the query cursor and then closes that cursor. The three-id init looks up the
 * record for one question and, when none is active, replaces it with a new unsaved record carrying
 * the ids.
 */
package com.dralatix.conference.polls.dao;

import android.database.Cursor;

import com.dralatix.conference.polls.model.QMCompletedPoll;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * CompletedPollDAO on UserInfoDB.
 */
public class CompletedPollDAOImpl extends CompletedPollDAO {

	public CompletedPollDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMCompletedPoll init() {
		return new QMCompletedPoll(getDbContext());
	}

	@Override
	public QMCompletedPoll init(Cursor cursor) {
		return new QMCompletedPoll(getDbContext(), cursor);
	}

	@Override
	public QMCompletedPoll init(Cursor cursor, int cursorPosition) {
		return new QMCompletedPoll(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMCompletedPoll init(String objectId) {
		return new QMCompletedPoll(getDbContext(), objectId);
	}

	@Override
	public QMCompletedPoll init(long _id) {
		return new QMCompletedPoll(getDbContext(), _id);
	}

	@Override
	public QMCompletedPoll getCompletedPollsWithSurveySessionId(String linkId, String attendeeId) {
		// Filters on session and attendee only, so the record of any question in that session can
		// be returned.
		return initAndClose(createCompletedPollQuery(linkId, attendeeId).execute());
	}

	@Override
	public QMCompletedPoll getCompletedPollsWithSurveySessionId(String linkId, String pollId, String attendeeId) {
		return initAndClose(createCompletedPollQuery(linkId, attendeeId)
				.setWhereClause(QMCompletedPoll.SurveyQuestionId, pollId)
				.execute());
	}

	@Override
	public QMCompletedPoll init(String surveySessionId, String surveyQuestionId, String attendeeId) {
		// Tries the exact question first, through the three-id lookup that adds SurveyQuestionId.
		QMCompletedPoll completedPoll = getCompletedPollsWithSurveySessionId(surveySessionId, surveyQuestionId, attendeeId);
		if (!completedPoll.exists()) {
			// The empty lookup result is released before a fresh record replaces it.
			completedPoll.invalidate();
			completedPoll = init();
			// The three ids are joined with no separator: session "S1", question "Q2" and attendee
			// "A3" give "S1Q2A3".
			completedPoll.setCompletedPollId(surveySessionId + surveyQuestionId + attendeeId);
			completedPoll.setSurveySessionId(surveySessionId);
			completedPoll.setSurveyQuestionId(surveyQuestionId);
			completedPoll.setAttendeeId(attendeeId);
		}
		return completedPoll;
	}

	/**
	 * All active records.
	 */
	@Override
	public Cursor getListingData() {
		// Not limited to one attendee or session.
		return createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom(QMCompletedPoll.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.execute();
	}

	private QMCompletedPoll initAndClose(Cursor cursor) {
		QMCompletedPoll completedPoll = init(cursor);
		// Callers receive only the record and never hold the query cursor.
		cursor.close();
		return completedPoll;
	}

	protected QMDatabaseQuery createCompletedPollQuery(String linkId, String attendeeId) {
		// Shared base of both lookups; each setWhereClause adds one condition, and the
		// three-argument lookup adds the question id on top.
		return createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom(QMCompletedPoll.TABLE_NAME)
				.setWhereClause(QMCompletedPoll.SurveySessionId, linkId)
				.setWhereClause(QMCompletedPoll.AttendeeId, attendeeId)
				.setWhereClause("qmActive", "1");
	}

	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		// Builds a new query per call, bound to this DAO's db context and the given database name.
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
