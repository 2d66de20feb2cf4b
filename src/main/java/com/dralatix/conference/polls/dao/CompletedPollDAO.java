package com.dralatix.conference.polls.dao;

import com.dralatix.conference.polls.model.QMCompletedPoll;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the attendee's completed-poll records (UserInfoDB.CompletedPolls).
 */
public abstract class CompletedPollDAO extends QMBaseDAO<QMCompletedPoll> {

	public CompletedPollDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * An active record of the attendee for any question of the survey session; exists() is false when there is none.
	 */
	public abstract QMCompletedPoll getCompletedPollsWithSurveySessionId(String linkId, String attendeeId);

	/**
	 * The active record of the attendee for one poll question (pollId) of the survey session.
	 */
	public abstract QMCompletedPoll getCompletedPollsWithSurveySessionId(String linkId, String pollId, String attendeeId);

	/**
	 * The active record of the attendee for the question of the session, or a new unsaved one carrying the ids.
	 */
	public abstract QMCompletedPoll init(String surveySessionId, String surveyQuestionId, String attendeeId);

}
