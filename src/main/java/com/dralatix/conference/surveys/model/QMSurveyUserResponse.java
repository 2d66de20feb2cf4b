/*
 * Holds one attendee's answer to a survey question. It links the survey session, survey, question
 * and chosen answer, and keeps free text for open answers, all read and written as strings through
 * the inherited data mapper under the keys declared below. Constructors hand their arguments
 * straight to the base class, which loads the row from a cursor, an id or an existing mapper. The
 * record names the "SurveyResponses" table in "UserInfoDB", the same database as survey scores,
 * while the sessions it points to live in the conference database.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMSurveyUserResponse extends QMObject {

    /**
     * These keys name the stored columns; each getter and setter pair uses exactly one of them, so
     * changing a value here changes what is read and written.
     */
    public static final String SurveySessionId = "surveySessionId";
    public static final String SurveyId = "surveyId";
    public static final String SurveyQuestionId = "surveyQuestionId";
    public static final String SurveyAnswerId = "surveyAnswerId";
    /**
     * Holds free-text input, while the answer id column holds a selected choice; nothing in this
     * class requires either one to be set.
     */
    public static final String OpenAnswer = "openAnswer";
    public static final String AttendeeId = "attendeeId";

    /**
     * The response's own id column, kept apart from the base object id that the constructors
     * accept.
     */
    public static final String SurveyResponseId = "surveyResponseId";

    public QMSurveyUserResponse(QMDBContext dbContext) {
        super(dbContext);
    }

    public QMSurveyUserResponse(QMDBContext dbContext, Cursor cursor) {
        super(dbContext, cursor);
    }

    public QMSurveyUserResponse(QMDBContext dbContext,
                         Cursor cursor, int row) {
        super(dbContext, cursor, row);
    }

    public QMSurveyUserResponse(QMDBContext dbContext,
                         String id) {
        super(dbContext, id);
    }

    public QMSurveyUserResponse(QMDBContext dbContext, long id) {
        super(dbContext, id);
    }

    public QMSurveyUserResponse(QMDBContext dbContext,
                         QMDatabaseDataMapper databaseDataMapper) {
        super(dbContext, databaseDataMapper);
    }

    public static final String TABLE_NAME = "SurveyResponses";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Responses are stored in the user database, so queries for them must open "UserInfoDB", not
     * the sessions' "ConferenceDB".
     */
    @Override
    public String getDbName() {
        return "UserInfoDB";
    }

    @Override
    public QMDatabaseQuery getAllQuery(String... args) {
        return null;
    }

    public String getSurveyResponseId() {
        return getDataMapper().getString(
                SurveyResponseId);
    }

    public void setSurveyResponseId(String surveyResponseId) {
        getDataMapper().setValue(SurveyResponseId, surveyResponseId);
    }

    /**
     * Returns the session id as a plain string; nothing here checks that the session it names
     * exists.
     */
    public String getSurveySessionId() {
        return getDataMapper().getString(
                SurveySessionId);
    }

    public void setSurveySessionId(String surveySessionId) {
        getDataMapper().setValue(SurveySessionId, surveySessionId);
    }

    public String getSurveyId() {
        return getDataMapper().getString(
                SurveyId);
    }

    public void setSurveyId(String surveyId) {
        getDataMapper().setValue(SurveyId, surveyId);
    }

    public String getSurveyQuestionId() {
        return getDataMapper().getString(
                SurveyQuestionId);
    }

    public void setSurveyQuestionId(String surveyQuestionId) {
        getDataMapper().setValue(SurveyQuestionId, surveyQuestionId);
    }

    public String getSurveyAnswerId() {
        return getDataMapper().getString(
                SurveyAnswerId);
    }

    public void setSurveyAnswerId(String surveyAnswerId) {
        getDataMapper().setValue(SurveyAnswerId, surveyAnswerId);
    }

    public String getOpenAnswer() {
        return getDataMapper().getString(
                OpenAnswer);
    }

    public void setOpenAnswer(String openAnswer) {
        getDataMapper().setValue(OpenAnswer, openAnswer);
    }

    public String getAttendeeId() {
        return getDataMapper().getString(
                AttendeeId);
    }

    public void setAttendeeId(String attendeeId) {
        getDataMapper().setValue(AttendeeId, attendeeId);
    }

}
