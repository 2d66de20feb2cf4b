/*
 * Maps a row of SurveyQuestionsSurveys in ConferenceDB, the link that places one survey question
 * in one survey. The link carries a required flag and a sort order. Because these sit on the link
 * rather than on the question, one question can be required and ordered differently in each survey
 * that uses it. All fields go through QMObject's data mapper, and each constructor passes its way
 * of loading a row straight to QMObject.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMSurveyQuestionsSurvey extends QMObject {

	public final static String TABLE_NAME = "SurveyQuestionsSurveys";
	public static final String SurveyQuestionsSurveyId = "surveyQuestionsSurveyId";
	/**
	 * These foreign id columns use the same key strings as QMSurveyQuestion.SurveyQuestionId and
	 * QMSurvey.SurveyId, so one key addresses matching columns in both tables.
	 */
	public static final String SurveyQuestionId = "surveyQuestionId";
	public static final String SurveyId = "surveyId";
	public static final String Required =	"required";
	public static final String SortOrder =	"sortOrder";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}
	
	public QMSurveyQuestionsSurvey(QMDBContext context) {
		super(context);
	}

	public QMSurveyQuestionsSurvey(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMSurveyQuestionsSurvey(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMSurveyQuestionsSurvey(QMDBContext context, String id) {
		super(context, id);
	}

	public QMSurveyQuestionsSurvey(QMDBContext context, long id) {
		super(context, id);
	}

	public QMSurveyQuestionsSurvey(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}
	
	public String getSurveyQuestionsSurveyId(){
		return getDataMapper().getString(SurveyQuestionsSurveyId);
	}
	
	public void setSurveyQuestionsSurveyId(String surveyQuestionsSurveyId){
		getDataMapper().setValue(SurveyQuestionsSurveyId, surveyQuestionsSurveyId);
	}
	
	public String getSurveyQuestionId(){
		return getDataMapper().getString(SurveyQuestionId);
	}
	
	public void setSurveyQuestionId(String surveyQuestionId){
		getDataMapper().setValue(SurveyQuestionId, surveyQuestionId);
	}
	
	public String getSurveyId(){
		return getDataMapper().getString(SurveyId);
	}
	
	public void setSurveyId(String surveyId){
		getDataMapper().setValue(SurveyId, surveyId);
	}

	public boolean getRequired(){
		// Read through the mapper's getBoolean, the same way QMSurvey reads isPoll.
		return getDataMapper().getBoolean(Required);
	}
	
	public void setRequired(boolean isRequired){
		getDataMapper().setValue(Required, isRequired);
	}
	
	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}
	
	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}

}
