/*
 * Reads and writes per-attendee scores in the SurveyScores table of UserInfoDB, wrapping rows as
 * QMSurveyScore objects. The two-string init looks up the active score row for a survey session
 * and attendee. saveUserScore builds on that lookup to update the row, or create one, and then
 * save it.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyScore;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

public class SurveyScoreDAOImpl extends SurveyScoreDAO {

	public SurveyScoreDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}
	
	@Override
	public QMSurveyScore init() {
		return new QMSurveyScore(getDbContext());
	}

	@Override
	public QMSurveyScore init(Cursor cursor) {
		return new QMSurveyScore(getDbContext(), cursor);
	}

	@Override
	public QMSurveyScore init(Cursor cursor, int cursorPosition) {
		return new QMSurveyScore(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyScore init(String objectId) {
		return new QMSurveyScore(getDbContext(), objectId);
	}
	
	@Override
	public QMSurveyScore init(long _id) {
		return new QMSurveyScore(getDbContext(), _id);
	}

	@Override
	public QMSurveyScore init(String surveySessionId, String userAttendeeId) {
		// Session, attendee and qmActive equal to "1" must all match, so an inactive row for the
		// same pair is not found here.
		QMDatabaseQuery query = createDatabaseQuery("UserInfoDB")
				.setSelect("*")
				.setFrom("SurveyScores")
				.setWhereClause("surveySessionId", surveySessionId)
				.setWhereClause("attendeeId", userAttendeeId)
				.setWhereClause("qmActive", "1");
		Cursor cursor = query.execute();
		return init(cursor);
	}

	@Override
	public void saveUserScore(String surveySessionId, String userAttendeeId, double score) {
		QMSurveyScore surveyScore = init(surveySessionId, userAttendeeId);
		
		// A new row's id is the session id and attendee id joined with no separator, so session S1
		// and attendee A7 give S1A7.
		if (!surveyScore.exists()) {
			surveyScore = init();
			surveyScore.setSurveyScoreId(surveySessionId + userAttendeeId);
			surveyScore.setSurveySessionId(surveySessionId);
			surveyScore.setAttendeeId(userAttendeeId);
		}
		
		surveyScore.setScore(score);
		// A failed save is printed and not rethrown, and the invalidate call below runs either
		// way.
		try {
			surveyScore.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
		surveyScore.invalidate();
	}

	@Override
	public Cursor getListingData() {
		return null;
	}

	/**
	 * The score lookup builds its query here, so an override changes how that lookup reaches the
	 * database.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
