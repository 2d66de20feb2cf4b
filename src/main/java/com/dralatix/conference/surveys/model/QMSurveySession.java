/*
 * Models a survey session row in the conference database and answers whether a given attendee has
 * completed it. isCompleted and getState share one decision path: both use this record's object id
 * as the link id and stop early when that id is empty or multiple submissions are allowed.
 * Otherwise they either look up the survey through SurveyDAO to choose between completed-survey
 * and completed-poll records, or, when a poll id is given, look up that poll's completion
 * directly. Each fetched record is invalidated after its values are read. SURVEY_STATE maps stored
 * state strings onto the three known states.
 */
package com.dralatix.conference.surveys.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.conference.polls.dao.CompletedPollDAO;
import com.dralatix.conference.polls.model.QMCompletedPoll;
import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.conference.surveys.dao.SurveyDAO;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.localization.L;

public class QMSurveySession extends QMObject{

	/**
	 * Column keys used by the accessors below; each constant must match the stored column name it
	 * stands for.
	 */
	public static final String SortOrder = "sortOrder";
	public static final String Publish = "publish";

    public static final String Title = "title";
    public static final String StartTime = "startTime";
    public static final String EndTime = "endTime";

	public static final String MultipleSubmission = "multipleSubmission";
    public static final String Url = "url";
    public static final String SurveyId = "surveyId";
	public static final String SurveySessionId = "surveySessionId";
	public static final String EventId = "eventId";

	public QMSurveySession(QMDBContext dbContext) {
		super(dbContext);
	}

	public QMSurveySession(QMDBContext dbContext, Cursor cursor) {
		super(dbContext, cursor);
	}

	public QMSurveySession(QMDBContext dbContext,
			Cursor cursor, int row) {
		super(dbContext, cursor, row);
	}

	public QMSurveySession(QMDBContext dbContext,
			String id) {
		super(dbContext, id);
	}

	public QMSurveySession(QMDBContext dbContext, long id) {
		super(dbContext, id);
	}

	public QMSurveySession(QMDBContext dbContext,
			QMDatabaseDataMapper databaseDataMapper) {
		super(dbContext, databaseDataMapper);
	}

	public static final String TABLE_NAME = "SurveySessions";
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

    /**
     * Sessions live in "ConferenceDB", while the scores and responses that point to them live in
     * "UserInfoDB".
     */
    @Override
    public String getDbName() {
        return "ConferenceDB";
    }

    @Override
	public QMDatabaseQuery getAllQuery(String... args) {
		return null;
	}

	public String getSurveySessionId(){
		return getDataMapper().getString(SurveySessionId);
	}

	public void setSurveySessionId(String surveySessionId){
		getDataMapper().setValue(SurveySessionId, surveySessionId);
	}

	public String getSurveyId(){
		return getDataMapper().getString(SurveyId);
	}

	public void setSurveyId(String surveyId){
		getDataMapper().setValue(SurveyId, surveyId);
	}

	public String getEventId(){
		return getDataMapper().getString(EventId);
	}

	public void setEventId(String eventId){
		getDataMapper().setValue(EventId, eventId);
	}

	public String getTitle(){
		return getDataMapper().getString(Title);
	}

	public void setTitle(String title){
		getDataMapper().setValue(Title, title);
	}

	public int getSortOrder(){
		return getDataMapper().getInt(SortOrder);
	}

	public void setSortOrder(int sortOrder){
		getDataMapper().setValue(SortOrder, sortOrder);
	}

	public String getUrl(){
		return getDataMapper().getString(Url);
	}

	public void setUrl(String url){
		getDataMapper().setValue(Url, url);
	}

	/**
	 * Publish is kept as an int rather than a boolean, so callers compare its numeric value.
	 */
	public int getPublish(){
		return getDataMapper().getInt(Publish);
	}

	public void setPublish(int publish){
		getDataMapper().setValue(Publish, publish);
	}

	/**
	 * When true, isCompleted returns false and getState returns none without any lookup, so the
	 * session never reads as done.
	 */
	public boolean getMultipleSubmission(){
		return getDataMapper().getBoolean(MultipleSubmission);
	}

	public void setMultipleSubmission(boolean multipleSubmission){
		getDataMapper().setValue(MultipleSubmission, multipleSubmission);
	}

	/**
	 * Start and end times are returned as the stored strings, with no parsing or validation.
	 */
	public String getStartTime(){
		return getDataMapper().getString(StartTime);
	}

	public void setStartTime(String startTime){
		getDataMapper().setValue(StartTime, startTime);
	}

	public String getEndTime(){
		return getDataMapper().getString(EndTime);
	}

	public void setEndTime(String endTime){
		getDataMapper().setValue(EndTime, endTime);
	}

    /**
     * Check if the survey session is completed by the attendee. If it is not, we return false,
     * else if it is:
     *  - with pollId == null :
     *      - check if the survey is a poll or survey
     *      - completed survey state is sent or pending based on linkId and userId then return true, else return false
     *      - or completed poll state is sent or pending based on linkId(surveySessionId) and userId then return true, else return false
     *  - with pollId != null : check if completed surveySession state is sent or pending based on linkId(surveySessionId), pollId and userid. if it is return true else return false
     */
    public boolean isCompleted(String pollId, SurveyDAO surveyDAO, CompletedSurveyDAO completedSurveyDAO, CompletedPollDAO completedPollDAO, String attendeeId){
        // The session's base object id serves as the link id by which completed-survey and
        // completed-poll records are looked up.
        String linkId = this.getObjectId();
        boolean isCompleted = false;

        // An empty link id or a session open to multiple submissions is never reported completed,
        // and no DAO is called.
        if (!TextUtils.isEmpty(linkId) && !getMultipleSubmission()){
            if (TextUtils.isEmpty(pollId)) {
                // Only the survey's type is needed, so it is read and the survey invalidated
                // before any completion lookup starts.
                QMSurvey survey = surveyDAO.init(this.getSurveyId());
                boolean isSurvey = survey.isSurvey();
                survey.invalidate();
                if (isSurvey) {
                    QMCompletedSurvey completedSurvey = completedSurveyDAO.getCompletedSurveysWithSurveySessionId(linkId, attendeeId);
                    if (completedSurvey.exists()) {
                        String state = completedSurvey.getState();
                        completedSurvey.invalidate();
                        // Both sent and pending count as completed: state "pending" gives true,
                        // while "none", an unknown string or null gives false, since equals is
                        // called on the constant's name.
                        isCompleted = SURVEY_STATE.sent.name().equals(state) || SURVEY_STATE.pending.name().equals(state);
                    } else {
                        completedSurvey.invalidate();
                    }
                } else {
                    QMCompletedPoll completedPoll = completedPollDAO.getCompletedPollsWithSurveySessionId(linkId, attendeeId);
                    if (completedPoll.exists()) {
                        String state = completedPoll.getState();
                        completedPoll.invalidate();
                        isCompleted = SURVEY_STATE.sent.name().equals(state) || SURVEY_STATE.pending.name().equals(state);
                    } else {
                        completedPoll.invalidate();
                    }
                }
            } else {
                // With a poll id, the lookup is narrowed to that poll within this session, and the
                // survey type is never consulted.
                QMCompletedPoll completedPoll = completedPollDAO.getCompletedPollsWithSurveySessionId(linkId, pollId, attendeeId);
                if (completedPoll.exists()) {
                    String state = completedPoll.getState();
                    completedPoll.invalidate();
                    isCompleted = SURVEY_STATE.sent.name().equals(state) || SURVEY_STATE.pending.name().equals(state);
                } else {
                    completedPoll.invalidate();
                }
            }
        }

        return isCompleted;
    }

	/**
	 * True only when an event id is set; null and "" both count as no event.
	 */
	public boolean isEventSurveySession(){
		return !TextUtils.isEmpty(getEventId());
	}
	
	/**
	 * Constant names double as the stored state strings, so renaming a constant changes which
	 * stored values match it.
	 */
	public enum SURVEY_STATE{
		none, pending, sent;
		public static final SURVEY_STATE getValue(String value) {
			return getValue(value, SURVEY_STATE.none);
		}
		
		/**
		 * valueOf is case-sensitive and throws for unknown names; that exception is swallowed, so
		 * "Sent" or "draft" yields the default, as do null and "", which skip valueOf entirely.
		 */
		public static final SURVEY_STATE getValue(String state, SURVEY_STATE defaultIfNotFound) {
			if (!TextUtils.isEmpty(state)) {
				try {
					return SURVEY_STATE.valueOf(state);
				} catch (Exception e) {
				}
			}
			return defaultIfNotFound;
		}

	};
	/**
	 * Returns the stored state rather than a yes/no answer, but shares isCompleted's early exits:
	 * an empty link id or a multiple-submission session gives none.
	 */
	public SURVEY_STATE getState(String pollId, SurveyDAO surveyDAO, CompletedSurveyDAO completedSurveysDAO, CompletedPollDAO completedPolls, String userId){
		String linkId = this.getObjectId();
		if(TextUtils.isEmpty(linkId)){
			return SURVEY_STATE.none;
		}else if(this.getMultipleSubmission()){
			return SURVEY_STATE.none;
		}else{
			
			if (TextUtils.isEmpty(pollId)) {
				QMSurvey survey = surveyDAO.init(this.getSurveyId());
				boolean isSurvey = survey.isSurvey();
				survey.invalidate();
				if (!isSurvey) {
					
					completedPolls.getCompletedPollsWithSurveySessionId(linkId, userId).invalidate();
					
					// For a poll the state comes from isCompleted, so a pending poll is reported
					// as sent and anything else as none.
					return isCompleted(pollId, surveyDAO, completedSurveysDAO, completedPolls, userId) ? SURVEY_STATE.sent: SURVEY_STATE.none;
				} else {
					// For a survey, the stored state string is returned as its enum constant, or none.
					QMCompletedSurvey completedSurvey = completedSurveysDAO.getCompletedSurveysWithSurveySessionId(linkId, userId);
					if (completedSurvey.exists()) {
						String state = completedSurvey.getState();
						completedSurvey.invalidate();
						return SURVEY_STATE.getValue(state);
					} else {
						completedSurvey.invalidate();
					}
				}
			} else {
				// With a poll id, the stored state of that poll's completion record is converted
				// by SURVEY_STATE.getValue, so unknown strings become none.
				QMCompletedPoll completedPoll = completedPolls.getCompletedPollsWithSurveySessionId(linkId, pollId, userId);
				if (completedPoll.exists()) {
					String state = completedPoll.getState();
					completedPoll.invalidate();
					return SURVEY_STATE.getValue(state);
				} else {
					completedPoll.invalidate();
				}
			}
			// Reached when no completion record exists in the survey branch or the poll-id branch.
			return SURVEY_STATE.none;
		}
	}

	/**
	 * Works from the given survey and event ids, not this session's fields. Returns "" when the
	 * survey does not exist; otherwise the General label for an empty event id and the Sessions
	 * label for any other value.
	 */
	public String getSurveyHeaderType(String surveyId, String eventId, SurveyDAO surveyDAO){
		QMSurvey survey = surveyDAO.init(surveyId);
		String headerType = "";
		if(survey.exists()){
			if (TextUtils.isEmpty(eventId)) {
				headerType = L.getString(L.LABEL_GENERAL, "General");
			} else {
				headerType = L.getString(L.LABEL_SESSIONS, "Sessions");
			}
		}
		// The survey is invalidated whether or not it exists, but only after its existence has
		// been checked.
		survey.invalidate();
		
		return headerType;
	}

}
