/*
 * Maps one Events row to an object. The constants give the table and column names that queries
 * such as EventDAOImpl's sort by. The constructors hand each kind of row source to QMObject, and
 * getTitle reads the title column through the data mapper.
 */
package com.dralatix.conference.events.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

/**
 * One row of ConferenceDB.Events: a session of the event's agenda.
 */
public class QMEvent extends QMObject {

	public static final String TABLE_NAME = "Events";
	public static final String EventId = "eventId";
	public static final String Title = "title";
	public static final String EventDate = "eventDate";
	public static final String StartTime = "startTime";
	public static final String EndTime = "endTime";

	public QMEvent(QMDBContext context) {
		super(context);
	}

	public QMEvent(QMDBContext context, Cursor cursor) {
		super(context, cursor);
	}

	public QMEvent(QMDBContext context, Cursor cursor, int cursorPosition) {
		super(context, cursor, cursorPosition);
	}

	public QMEvent(QMDBContext context, String id) {
		super(context, id);
	}

	public QMEvent(QMDBContext context, long id) {
		super(context, id);
	}

	public QMEvent(QMDBContext context, QMDatabaseDataMapper mapper) {
		super(context, mapper);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getDbName() {
		// Events lives in ConferenceDB, the same database EventDAOImpl queries.
		return "ConferenceDB";
	}

	@Override
	public QMDatabaseQuery getAllQuery(String... optionalParams) {
		// Gives no query for all events; the agenda listing goes through
		// EventDAOImpl.getListingData instead.
		return null;
	}

	public String getTitle() {
		// Reads the title column from the row this object's mapper holds.
		return getDataMapper().getString(Title);
	}

}
