package com.dralatix.quickstart.localization;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

/**
 * The event's translations, kept in its ConferenceDB table Localizations by key.
 */
public class Localer implements QMLocaleAccessor {

	private final QMDBContext mDbContext;

	public Localer(QMContext context) {
		mDbContext = new QMDBContext(context.getAppId(), "");
	}

	/**
	 * The translation as L gives it (key mode, fall-backs), formatted with the arguments.
	 */
	public String getString(L key, String defaultString, String... arguments) {
		return L.getString(key, defaultString, arguments);
	}

	/**
	 * The stored translation of the key, or defaultString when there is none or it is empty.
	 */
	@Override
	public String getString(String key, String defaultString) {
		Cursor cursor = new QMDatabaseQuery(mDbContext, "ConferenceDB")
				.setSelect("value")
				.setFrom("Localizations")
				.setWhereClause("localizationId", key)
				.setWhereClause("qmActive", "1")
				.execute();
		String value = cursor.getCount() > 0 ? cursor.getString(0) : null;
		cursor.close();
		return TextUtils.isEmpty(value) ? defaultString : value;
	}
}
