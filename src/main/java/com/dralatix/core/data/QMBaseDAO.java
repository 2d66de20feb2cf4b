package com.dralatix.core.data;

import android.database.Cursor;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * Base of the data access objects: builds the models of one table of an event. The locale
 * accessor is the event's; this slice's DAOs read no translations.
 */
public abstract class QMBaseDAO<T extends QMObject> {

	private final QMDBContext mDbContext;

	public QMBaseDAO(QMContext context, QMLocaleAccessor accessor) {
		mDbContext = new QMDBContext(context.getAppId(), "");
	}

	public QMDBContext getDbContext() {
		return mDbContext;
	}

	public abstract T init();

	public abstract T init(Cursor cursor);

	public abstract T init(Cursor cursor, int position);

	public abstract T init(String objectId);

	public abstract T init(long _id);

	public abstract Cursor getListingData();
}
