package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyDAO on ConferenceDB; the game quiz listing also reads the attendee's UserInfoDB.SurveyScores.
 */
public class SurveyDAOImpl extends SurveyDAO {

	public SurveyDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurvey init() {
		return new QMSurvey(getDbContext());
	}

	@Override
	public QMSurvey init(Cursor cursor) {
		return new QMSurvey(getDbContext(), cursor);
	}

	@Override
	public QMSurvey init(Cursor cursor, int cursorPosition) {
		return new QMSurvey(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurvey init(String objectId) {
		return new QMSurvey(getDbContext(), objectId);
	}

	@Override
	public QMSurvey init(long _id) {
		return new QMSurvey(getDbContext(), _id);
	}

	/**
	 * Open, published sessions of active surveys of type Survey (polls excluded).
	 */
	@Override
	public Cursor getListingData() {
		return createSessionQuery(QMSurvey.SURVEY_TYPE.Survey).execute();
	}

	/**
	 * The attendee does not narrow the listing: completed quizzes stay listed and show their score.
	 */
	@Override
	public Cursor getQuizListingData(String attendeeId) {
		return createSessionQuery(QMSurvey.SURVEY_TYPE.Quiz).execute();
	}

	@Override
	public Cursor getGameQuizListingData(String attendeeId) {
		return createSessionQuery(QMSurvey.SURVEY_TYPE.Quiz)
				.setWhere("SurveySessions.surveySessionId NOT IN (SELECT surveySessionId FROM UserInfoDB.SurveyScores"
						+ " WHERE attendeeId = ? AND qmActive = 1)", attendeeId)
				.execute();
	}

	/**
	 * SurveySessions rows of the given survey type whose session is active, published and open now
	 * (startTime and endTime are UTC "yyyy-MM-dd HH:mm:ss" text, as datetime('now') gives).
	 */
	protected QMDatabaseQuery createSessionQuery(QMSurvey.SURVEY_TYPE type) {
		return createDatabaseQuery("ConferenceDB")
				.setSelect("SurveySessions.*")
				.setFrom("SurveySessions")
				.setJoinClause(QMDatabaseQuery.JOIN_TYPE.INNER_JOIN, "Surveys", "surveyId")
				.setWhereClause("SurveySessions.qmActive", "1")
				.setWhereClause("SurveySessions.publish", "1")
				.setWhereClause("Surveys.qmActive", "1")
				.setNotWhereClause("Surveys.isPoll", "1")
				.setWhereClause("Surveys.type", type.toString())
				.setWhere("SurveySessions.startTime <= datetime('now')")
				.setWhere("SurveySessions.endTime >= datetime('now')")
				.setOrderByWithOverride("sortOrder", "SurveySessions");
	}

	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
