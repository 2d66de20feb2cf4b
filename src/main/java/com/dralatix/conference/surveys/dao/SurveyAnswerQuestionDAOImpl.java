/*
 * Reads the links between questions and answers from ConferenceDB. getSurveyAnswersQuestions
 * returns the active links of one question, and getListingData returns all active links; both are
 * sorted by sortOrder. The init overloads wrap the base DAO's database context into
 * QMSurveyAnswerQuestion objects. Every query is built through createDatabaseQuery.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyAnswerQuestion;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyAnswerQuestionDAO on ConferenceDB.
 */
public class SurveyAnswerQuestionDAOImpl extends SurveyAnswerQuestionDAO {

	public SurveyAnswerQuestionDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurveyAnswerQuestion init() {
		return new QMSurveyAnswerQuestion(getDbContext());
	}

	@Override
	public QMSurveyAnswerQuestion init(Cursor cursor) {
		return new QMSurveyAnswerQuestion(getDbContext(), cursor);
	}

	@Override
	public QMSurveyAnswerQuestion init(Cursor cursor, int cursorPosition) {
		return new QMSurveyAnswerQuestion(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyAnswerQuestion init(String objectId) {
		return new QMSurveyAnswerQuestion(getDbContext(), objectId);
	}

	@Override
	public QMSurveyAnswerQuestion init(long _id) {
		return new QMSurveyAnswerQuestion(getDbContext(), _id);
	}

	@Override
	public Cursor getSurveyAnswersQuestions(String surveyQuestionId) {
		// Filters on the question id and qmActive = 1, then sorts by the SortOrder column. The
		// returned cursor stays open, so the caller must close it.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyAnswerQuestion.TABLE_NAME)
				.setWhereClause(QMSurveyAnswerQuestion.SurveyQuestionId, surveyQuestionId)
				.setWhereClause("qmActive", "1")
				.setOrderBy(QMSurveyAnswerQuestion.SortOrder)
				.execute();
	}

	/**
	 * All active rows, ordered by sortOrder.
	 */
	@Override
	public Cursor getListingData() {
		// Same filter and order as the per-question query, but without the question id, so it
		// returns every active link of every question.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyAnswerQuestion.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy("sortOrder")
				.execute();
	}

	/**
	 * Returns a new query per call, so the two listings never share where clauses.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
