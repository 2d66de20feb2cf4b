/*
 * Reads the links between surveys and their questions from ConferenceDB. getSurveyQuestionsSurveys
 * returns the active links of one survey, and getListingData returns all active links; both are
 * sorted by sortOrder. The init overloads wrap the base DAO's database context into
 * QMSurveyQuestionsSurvey objects. Each query is built by createDatabaseQuery.
 */
package com.dralatix.conference.surveys.dao;

import android.database.Cursor;

import com.dralatix.conference.surveys.model.QMSurveyQuestionsSurvey;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * SurveyQuestionsSurveyDAO on ConferenceDB.
 */
public class SurveyQuestionsSurveyDAOImpl extends SurveyQuestionsSurveyDAO {

	public SurveyQuestionsSurveyDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	@Override
	public QMSurveyQuestionsSurvey init() {
		return new QMSurveyQuestionsSurvey(getDbContext());
	}

	@Override
	public QMSurveyQuestionsSurvey init(Cursor cursor) {
		return new QMSurveyQuestionsSurvey(getDbContext(), cursor);
	}

	@Override
	public QMSurveyQuestionsSurvey init(Cursor cursor, int cursorPosition) {
		return new QMSurveyQuestionsSurvey(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMSurveyQuestionsSurvey init(String objectId) {
		return new QMSurveyQuestionsSurvey(getDbContext(), objectId);
	}

	@Override
	public QMSurveyQuestionsSurvey init(long _id) {
		return new QMSurveyQuestionsSurvey(getDbContext(), _id);
	}

	@Override
	public Cursor getSurveyQuestionsSurveys(String surveyId) {
		// Filters on the survey id and qmActive = 1 and sorts by SortOrder, so questions come back
		// in the survey's order. The caller owns the returned cursor and must close it.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyQuestionsSurvey.TABLE_NAME)
				.setWhereClause(QMSurveyQuestionsSurvey.SurveyId, surveyId)
				.setWhereClause("qmActive", "1")
				.setOrderBy(QMSurveyQuestionsSurvey.SortOrder)
				.execute();
	}

	/**
	 * All active rows, ordered by sortOrder.
	 */
	@Override
	public Cursor getListingData() {
		// Same filter and order as the per-survey query but across all surveys, so rows of
		// different surveys are interleaved by sortOrder.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMSurveyQuestionsSurvey.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy("sortOrder")
				.execute();
	}

	/**
	 * Returns a new query per call, so the where clauses of one listing never leak into another.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}

}
