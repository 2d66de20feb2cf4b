package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

/**
 * One answer option in SurveyAnswers. It is tied to questions through SurveyAnswersQuestions, not
 * by a column here.
 */
public class QMSurveyAnswer extends QMObject {

	public final static String TABLE_NAME = "SurveyAnswers";
	public static final String SurveyAnswerId = "surveyAnswerId";
	public static final String Title = "title";
	public static final String IsCorrect = "isCorrect";

	/*
	 * This String is used to store the user's response to this answer.
	 * This field is only used when displaying a saved (answered)
	 * open-ended question.
	 */
	public String response;

	/*
	 * This flag is used to indicate if the user selected this answer
	 * when answering the question it belongs to.
	 */
	public boolean selected;
	
	/**
	 * response and selected are not columns. They are set in memory and never go through the data
	 * mapper.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}
	
	public QMSurveyAnswer(QMDBContext context) {
		super(context);
	}

	public QMSurveyAnswer(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMSurveyAnswer(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMSurveyAnswer(QMDBContext context, String id) {
		super(context, id);
	}

	public QMSurveyAnswer(QMDBContext context, long id) {
		super(context, id);
	}

	public QMSurveyAnswer(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}
	
	public String getSurveyAnswerId(){
		return getDataMapper().getString(SurveyAnswerId);
	}
	
	public void setSurveyAnswerId(String surveyAnswerId){
		getDataMapper().setValue(SurveyAnswerId, surveyAnswerId);
	}

	public String getTitle(){
		return getDataMapper().getString(Title);
	}
	
	public void setTitle(String title){
		getDataMapper().setValue(Title, title);
	}
	
	/**
	 * Returns the stored integer as-is rather than a boolean, so callers compare against the
	 * stored values.
	 */
	public int isCorrect(){
		return getDataMapper().getInt(IsCorrect);
	}
		
	/**
	 * Takes an int to match isCorrect. The value is stored unchanged.
	 */
	public void setIsCorrect(int isCorrect){
		getDataMapper().setValue(IsCorrect, isCorrect);
	}
}
