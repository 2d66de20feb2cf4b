/*
 * Queries attendee rows and wraps them in QMAttendee objects. Every query is built by
 * createDatabaseQuery on ConferenceDB and keeps only attendees with qmActive = 1. Results are
 * sorted by lower-cased last name, then first name. The like-minded search puts the match score
 * ahead of that order. Both name searches bind the constraint twice, once for each column in
 * NAME_CONTAINS.
 */
package com.dralatix.conference.attendees.dao;

import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Reads attendees from ConferenceDB, joined to UserInfoDB.MyLikeMinded for the like-minded search.
 */
public class AttendeeDAOImpl extends AttendeeDAO {

	/**
	 * An attendee's first or last name contains the constraint, ignoring case.
	 */
	private static final String NAME_CONTAINS = "instr(LOWER(Attendees.firstName), LOWER(?)) > 0 OR instr(LOWER(Attendees.lastName), LOWER(?)) > 0";

	public AttendeeDAOImpl(QMContext context, QMLocaleAccessor accessor) {
		super(context, accessor);
	}

	/**
	 * Each init overload builds a QMAttendee bound to this DAO's database context. The row comes
	 * from nowhere (empty), the cursor's current row, a given cursor position, an attendee id
	 * string, or a row _id.
	 */
	@Override
	public QMAttendee init() {
		return new QMAttendee(getDbContext());
	}

	@Override
	public QMAttendee init(Cursor c) {
		return new QMAttendee(getDbContext(), c);
	}

	@Override
	public QMAttendee init(Cursor c, int position) {
		return new QMAttendee(getDbContext(), c, position);
	}

	@Override
	public QMAttendee init(String attendeeId) {
		return new QMAttendee(getDbContext(), attendeeId);
	}

	@Override
	public QMAttendee init(long _id) {
		return new QMAttendee(getDbContext(), _id);
	}

	/**
	 * Active attendees by last name, then first name, ignoring case.
	 */
	@Override
	public Cursor getListingData() {
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMAttendee.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy(QMDatabaseQuery.lowerFunction("Attendees.lastName"), QMDatabaseQuery.lowerFunction("Attendees.firstName"))
				.execute();
	}

	@Override
	public Cursor getAttendeesFilterByName(String constraint) {
		// The constraint fills both ? of NAME_CONTAINS. Because both sides are lower-cased, "an"
		// matches "Anna Smith" by first name and "Paul Morgan" by last name.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("*")
				.setFrom(QMAttendee.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setWhere(NAME_CONTAINS, constraint, constraint)
				.setOrderBy(QMDatabaseQuery.lowerFunction("Attendees.lastName"), QMDatabaseQuery.lowerFunction("Attendees.firstName"))
				.execute();
	}

	/**
	 * The inner join keeps only attendees listed as LikeMindedAttendeeId in the given attendee's
	 * MyLikeMinded rows. When two matches both score 80, last name and then first name decide the
	 * order.
	 */
	@Override
	public Cursor getAttendeesFilterByLikeMinded(String attendeeId, String constraint) {
		// The row's _id is the MyLikeMinded one: a cursor reads the last of same-named columns.
		return createDatabaseQuery("ConferenceDB")
				.setSelect("Attendees.*, MyLikeMinded.likeMindedness, MyLikeMinded._id AS _id")
				.setFrom(QMAttendee.TABLE_NAME)
				.setJoinClause(QMDatabaseQuery.JOIN_TYPE.INNER_JOIN, "UserInfoDB.MyLikeMinded", QMMyLikeMinded.LikeMindedAttendeeId, QMAttendee.TABLE_NAME, QMAttendee.AttendeeId)
				.setWhereClause("Attendees", "qmActive", "1")
				.setWhereClause("MyLikeMinded", QMMyLikeMinded.AttendeeId, attendeeId)
				.setWhereClause("MyLikeMinded", "qmActive", "1")
				.setWhere("MyLikeMinded.likeMindedness > 0")
				.setWhere(NAME_CONTAINS, constraint, constraint)
				.setOrderBy("MyLikeMinded.likeMindedness DESC", QMDatabaseQuery.lowerFunction("Attendees.lastName"), QMDatabaseQuery.lowerFunction("Attendees.firstName"))
				.execute();
	}

	/**
	 * Each call returns a fresh query bound to the named database.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName) {
		return new QMDatabaseQuery(getDbContext(), dbName);
	}
}
