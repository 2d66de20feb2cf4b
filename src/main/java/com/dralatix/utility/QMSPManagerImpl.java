/*
 * Reads and writes boolean flags in two stores: the app's default shared preferences for app-wide
 * keys, and a private preferences file named after the event's app id for per-event keys. Writes
 * use apply(), which updates memory at once and saves to disk in the background.
 */
package com.dralatix.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dralatix.core.QMContext;

/**
 * Keeps app-wide flags in the default preferences and an event's flags in preferences named by
 * its app id.
 */
public class QMSPManagerImpl implements QMSharedPreferenceManager {

	private final Context mContext;

	public QMSPManagerImpl(Context context) {
		mContext = context;
	}

	@Override
	public boolean getBooleanSharedPreferences(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, defaultValue);
	}

	@Override
	public boolean getBooleanSharedPreferences(QMContext context, String key, boolean defaultValue) {
		return getEventPreferences(context).getBoolean(key, defaultValue);
	}

	@Override
	public void putBooleanSharedPreferences(QMContext context, String key, boolean value) {
		getEventPreferences(context).edit().putBoolean(key, value).apply();
	}

	private SharedPreferences getEventPreferences(QMContext context) {
		// Each app id maps to its own file, so events with different ids never share per-event
		// flags.
		return mContext.getSharedPreferences(context.getAppId(), Context.MODE_PRIVATE);
	}
}
