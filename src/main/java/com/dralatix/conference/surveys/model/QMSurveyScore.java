/*
 * Holds one survey score row: a double score tied to an attendee and a survey session. Every field
 * is read and written through the inherited data mapper under the string column keys declared
 * below. The constructors only pass their arguments to the base class, which loads the row from a
 * cursor, a cursor row, an id or an existing mapper. The record names the "SurveyScores" table in
 * the "UserInfoDB" database, while survey sessions live in the conference database.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMSurveyScore extends QMObject {

    /**
     * Column keys shared by the getters and setters; renaming one changes which stored field is
     * read and written.
     */
    public static final String AttendeeId = "attendeeId";
    public static final String Score = "score";

    public static final String SurveyScoreId = "surveyScoreId";
    public static final String SurveySessionId = "surveySessionId";

    public QMSurveyScore(QMDBContext dbContext) {
        super(dbContext);
    }

    public QMSurveyScore(QMDBContext dbContext, Cursor cursor) {
        super(dbContext, cursor);
    }

    public QMSurveyScore(QMDBContext dbContext,
                         Cursor cursor, int row) {
        super(dbContext, cursor, row);
    }

    public QMSurveyScore(QMDBContext dbContext,
                         String id) {
        super(dbContext, id);
    }

    public QMSurveyScore(QMDBContext dbContext, long id) {
        super(dbContext, id);
    }

    public QMSurveyScore(QMDBContext dbContext,
                         QMDatabaseDataMapper databaseDataMapper) {
        super(dbContext, databaseDataMapper);
    }

    public static final String TABLE_NAME = "SurveyScores";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Scores are kept in the user database rather than the conference database, so lookups for
     * them must target "UserInfoDB".
     */
    @Override
    public String getDbName() {
        return "UserInfoDB";
    }

    @Override
    public QMDatabaseQuery getAllQuery(String... args) {
        return null;
    }

    /**
     * The score's own id is kept in its own string column, separate from the id the base class
     * constructors accept.
     */
    public String getSurveyScoreId() {
        return getDataMapper().getString(
                SurveyScoreId);
    }

    public void setSurveyScoreId(String surveyScoreId) {
        getDataMapper().setValue(SurveyScoreId, surveyScoreId);
    }

    public String getSurveySessionId() {
        return getDataMapper().getString(
                SurveySessionId);
    }

    public void setSurveySessionId(String surveySessionId) {
        getDataMapper().setValue(SurveySessionId, surveySessionId);
    }

    public String getAttendeeId() {
        return getDataMapper().getString(
                AttendeeId);
    }

    public void setAttendeeId(String attendeeId) {
        getDataMapper().setValue(AttendeeId, attendeeId);
    }

    /**
     * Returns the score as a double read through the mapper's double accessor, with no rounding or
     * range check here.
     */
    public double getScore() {
        return getDataMapper().getDouble(
                Score);
    }

    public void setScore(double score) {
        getDataMapper().setValue(Score, score);
    }

}
