/*
 * Maps a row of SurveyQuestions in ConferenceDB: question text, type, feedback text and sort
 * order, all read and written through QMObject's data mapper. SURVEY_QUESTION_TYPE names three
 * kinds of question, each with a display string. getType returns the stored column text without
 * converting it to that enum.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMSurveyQuestion extends QMObject {

	public final static String TABLE_NAME = "SurveyQuestions";
	public static final String SurveyQuestionId = "surveyQuestionId";
	public static final String Question = "question";
	public static final String Type = "type";
	public static final String Feedback = "feedback"; 
	public static final String SortOrder =	"sortOrder";

	/**
	 * Enum to represent the possible Question types.
	 */
	public enum  SURVEY_QUESTION_TYPE {
		/**
		 * toString gives spaced text such as Check Boxes, while name() gives CHECK_BOXES.
		 * Comparing stored text against one or the other therefore gives different results.
		 */
		CHECK_BOXES 	 ("Check Boxes"),
		RADIO_BUTTONS ("Radio Buttons"),
		OPEN_ENDED 	 ("Open Ended");
		
		private final String type;
		
		SURVEY_QUESTION_TYPE(String type) {
			this.type = type;
		}

		@Override
		public String toString(){
			return this.type;
		}
	};
	
	public QMSurveyQuestion(QMDBContext context) {
		super(context);
	}

	public QMSurveyQuestion(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMSurveyQuestion(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMSurveyQuestion(QMDBContext context, String id) {
		super(context, id);
	}

	public QMSurveyQuestion(QMDBContext context, long id) {
		super(context, id);
	}

	public QMSurveyQuestion(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}
	
	public String getSurveyQuestionId(){
		return getDataMapper().getString(SurveyQuestionId);
	}
	
	public void setSurveyQuestionId(String surveyQuestionId){
		getDataMapper().setValue(SurveyQuestionId, surveyQuestionId);
	}
	
	public String getQuestion(){
		return getDataMapper().getString(Question);
	}
	
	public void setQuestion(String question){
		getDataMapper().setValue(Question, question);
	}
	
	/**
	 * The result is a plain string, so an unknown or null value passes through without error,
	 * unlike QMSurvey.getSurveyType.
	 */
	public String getType(){
		return getDataMapper().getString(Type);
	}
	
	public void setType(String type){
		getDataMapper().setValue(Type, type);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public String getFeedback(){
		return getDataMapper().getString(Feedback);
	}
	
	public void setFeedback(String feedback){
		getDataMapper().setValue(Feedback, feedback);
	}
	
	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}
	
	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}
	

}
