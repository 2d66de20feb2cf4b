package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for attendees: the list by name and the name searches over all attendees or the signed-in
 * attendee's like-minded matches.
 */
public abstract class AttendeeDAO extends QMBaseDAO<QMAttendee> {

	public AttendeeDAO(QMContext context, QMLocaleAccessor accessor) {
		super(context, accessor);
	}

	/**
	 * Active attendees whose first or last name contains the constraint, in the order of the list.
	 */
	public abstract Cursor getAttendeesFilterByName(String constraint);

	/**
	 * The attendee's active like-minded matches (likeMindedness above 0) whose first or last name
	 * contains the constraint, best match first. Each row's _id is the MyLikeMinded row _id; the
	 * other columns are the matched attendee's plus likeMindedness.
	 */
	public abstract Cursor getAttendeesFilterByLikeMinded(String attendeeId, String constraint);
}
