/*
 * Maps a row of SurveyAnswersQuestions in ConferenceDB, which links one survey answer to one
 * survey question by their ids. The row also gives the answer a sort order within that link.
 * Getters and setters go through QMObject's data mapper keyed by the column constants, and each
 * constructor passes its way of loading a row straight to QMObject.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMSurveyAnswerQuestion extends QMObject {

	public final static String TABLE_NAME = "SurveyAnswersQuestions";
	/**
	 * These are the column names used as data-mapper keys. The two foreign ids use the same key
	 * strings as the id columns of QMSurveyAnswer and QMSurveyQuestion.
	 */
	public static final String SurveyAnswerQuestionId = "surveyAnswerQuestionId";
	public static final String SurveyAnswerId = "surveyAnswerId";
	public static final String SurveyQuestionId = "surveyQuestionId";
	public static final String SortOrder =	"sortOrder";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public QMSurveyAnswerQuestion(QMDBContext context) {
		super(context);
	}

	public QMSurveyAnswerQuestion(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMSurveyAnswerQuestion(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMSurveyAnswerQuestion(QMDBContext context, String id) {
		super(context, id);
	}

	public QMSurveyAnswerQuestion(QMDBContext context, long id) {
		super(context, id);
	}

	public QMSurveyAnswerQuestion(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}
	
	public String getSurveyAnswerQuestionId(){
		return getDataMapper().getString(SurveyAnswerQuestionId);
	}
	
	public void setSurveyAnswerQuestionId(String surveyAnswerQuestionId){
		getDataMapper().setValue(SurveyAnswerQuestionId, surveyAnswerQuestionId);
	}
	
	public String getSurveyAnswerId(){
		return getDataMapper().getString(SurveyAnswerId);
	}
	
	public void setSurveyAnswerId(String surveyAnswerId){
		getDataMapper().setValue(SurveyAnswerId, surveyAnswerId);
	}
	
	public String getSurveyQuestionId(){
		return getDataMapper().getString(SurveyQuestionId);
	}
	
	public void setSurveyQuestionId(String surveyQuestionId){
		getDataMapper().setValue(SurveyQuestionId, surveyQuestionId);
	}
	
	public int getSortOrder(){
		// Read as an int through the mapper. This class only carries the value and does not sort
		// by it.
		return getDataMapper().getInt(SortOrder);
	}
	
	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}

}
