/*
 * Builds QMEvent objects bound to this DAO's database context and lists the active agenda from
 * ConferenceDB.
 */
package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * EventDAO on ConferenceDB.
 */
public class EventDAOImpl extends EventDAO {

	public EventDAOImpl(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

	/**
	 * The init overloads differ only in where the row comes from: none, the cursor's current row,
	 * a cursor position, an event id, or a row _id.
	 */
	@Override
	public QMEvent init() {
		return new QMEvent(getDbContext());
	}

	@Override
	public QMEvent init(Cursor cursor) {
		return new QMEvent(getDbContext(), cursor);
	}

	@Override
	public QMEvent init(Cursor cursor, int cursorPosition) {
		return new QMEvent(getDbContext(), cursor, cursorPosition);
	}

	@Override
	public QMEvent init(String objectId) {
		return new QMEvent(getDbContext(), objectId);
	}

	@Override
	public QMEvent init(long _id) {
		return new QMEvent(getDbContext(), _id);
	}

	/**
	 * The active events in agenda order (date, start, end, title).
	 */
	@Override
	public Cursor getListingData() {
		// Sessions on the same date with the same start are ordered by end time, then by title.
		return new QMDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom(QMEvent.TABLE_NAME)
				.setWhereClause("qmActive", "1")
				.setOrderBy(QMEvent.EventDate, QMEvent.StartTime, QMEvent.EndTime, QMEvent.Title)
				.execute();
	}

}
