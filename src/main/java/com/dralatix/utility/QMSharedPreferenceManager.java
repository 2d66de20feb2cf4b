package com.dralatix.utility;

import com.dralatix.core.QMContext;

/**
 * Reads and writes stored flags, app-wide or per event.
 */
public interface QMSharedPreferenceManager {

	boolean getBooleanSharedPreferences(String key, boolean defaultValue);

	boolean getBooleanSharedPreferences(QMContext context, String key, boolean defaultValue);

	void putBooleanSharedPreferences(QMContext context, String key, boolean value);
}
