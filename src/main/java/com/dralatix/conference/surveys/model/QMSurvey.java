/*
 * Maps a row of the Surveys table in ConferenceDB, exposing its id, title, poll flag and type
 * through QMObject's data mapper. The stored type string is turned into SURVEY_TYPE. Each
 * SURVEY_TYPE constant pairs that string with a localized label key and the simple class name of
 * the list fragment for that kind of survey.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.conference.surveys.view.QuizListLoaderFragment;
import com.dralatix.conference.surveys.view.SurveyListLoaderFragment;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.localization.L;

public class QMSurvey extends QMObject {
	
	public final static String TABLE_NAME = "Surveys";
	public static final String SurveyId = "surveyId";
	public static final String Title = "title";
	public static final String IsPoll =	"isPoll";
	public static final String Type = "type";
	
	
	/**
	 * Enum to represent the possible Survey types.
	 */
	public enum  SURVEY_TYPE {

		/**
		 * Each constant's name equals its stored type string, which is what lets getSurveyType use
		 * valueOf. A constant whose name differed from its string would not be found.
		 */
		Survey ("Survey", L.LABEL_SURVEYS,
				SurveyListLoaderFragment.class.getSimpleName()),
		Quiz ("Quiz", L.LABEL_QUIZZES,
				QuizListLoaderFragment.class.getSimpleName());

		private final String type;
		private final L labelKey;
		private final String className;

		SURVEY_TYPE(String type, L labelKey, String className) {
			this.type = type;
			this.labelKey = labelKey;
			this.className = className;
		}

		@Override
		public String toString() {
			return this.type;
		}

		public L getLabelKey() {
			return labelKey;
		}

		public String getClassName() {
			return className;
		}
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		return "ConferenceDB";
	}

	public QMSurvey(QMDBContext context) {
		super(context);
	}

	public QMSurvey(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMSurvey(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMSurvey(QMDBContext context, String id) {
		super(context, id);
	}

	public QMSurvey(QMDBContext context, long id) {
		super(context, id);
	}

	public QMSurvey(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	
	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		return null;
	}
	
	public String getSurveyId(){
		return getDataMapper().getString(SurveyId);
	}
	
	public void setSurveyId(String surveyID){
		getDataMapper().setValue(SurveyId, surveyID);
	}

	public String getTitle(){
		return getDataMapper().getString(Title);
	}
	
	public void setTitle(String title){
		getDataMapper().setValue(Title, title);
	}
	
	public boolean getIsPoll(){
		return getDataMapper().getBoolean(IsPoll);
	}
	
	public void setIsPoll(boolean isPoll){
		getDataMapper().setValue(IsPoll, isPoll);
	}
	
	public QMSurvey.SURVEY_TYPE getSurveyType(){
		// Enum.valueOf matches the constant name exactly. A type other than Survey or Quiz throws
		// IllegalArgumentException, and a null type throws NullPointerException; isQuiz inherits
		// both.
		return SURVEY_TYPE.valueOf(getDataMapper().getString(Type));
	}

	public boolean isQuiz(){
		return getSurveyType() == QMSurvey.SURVEY_TYPE.Quiz;
	}

	public boolean isSurvey(){
		// This depends only on the poll flag, not on the type column, so a Quiz that is not a poll
		// also counts as a survey here.
		return !getIsPoll();
	}
}
