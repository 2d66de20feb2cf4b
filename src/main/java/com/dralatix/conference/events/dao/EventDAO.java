/*
 * Base DAO for ConferenceDB.Events rows, adding nothing to QMBaseDAO beyond binding it to QMEvent;
 * EventDAOImpl supplies the queries.
 */
package com.dralatix.conference.events.dao;

import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * DAO for the event's agenda sessions (ConferenceDB.Events).
 */
public abstract class EventDAO extends QMBaseDAO<QMEvent> {

	public EventDAO(QMContext context, QMLocaleAccessor locale) {
		super(context, locale);
	}

}
