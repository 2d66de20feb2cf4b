/*
 * Holds one row's values by column name, in the order they were set. QMObject fills the map from a
 * cursor and writes it back through toContentValues, and models read typed values through the
 * getters. The getters convert instead of failing: a missing or unreadable number reads as 0 or
 * false, and a missing string reads as null.
 */
package com.dralatix.core.database;

import android.content.ContentValues;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The column values of one row, by column name, converted on read to the type the model asks for.
 */
public class QMDatabaseDataMapper {

	/**
	 * Package-visible so that QMObject can clear and print the values directly.
	 */
	final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

	public String getString(String column) {
		Object value = mValues.get(column);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String column) {
		// Truncates toward zero, so a stored "3.9" reads as 3.
		return (int) getDouble(column);
	}

	public double getDouble(String column) {
		Object value = mValues.get(column);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		try {
			// A missing column or null gives 0; text is parsed, so "2.5" gives 2.5 and "abc" gives
			// 0.
			return value == null ? 0 : Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String column) {
		Object value = mValues.get(column);
		if (value instanceof String) {
			// Only "1" and any case of "true" are true for text, so "2" reads false here even
			// though getInt gives 2.
			return "1".equals(value) || "true".equalsIgnoreCase((String) value);
		}
		return getDouble(column) != 0;
	}

	public void setValue(String column, Object value) {
		mValues.put(column, value);
	}

	/**
	 * Writes only the columns that are both listed and set, so unset columns keep their stored or
	 * default value; booleans become 1 or 0, Double and Float stay real numbers, other numbers
	 * become longs and anything else is written as its text.
	 */
	ContentValues toContentValues(Iterable<String> columns) {
		ContentValues values = new ContentValues();
		for (String column : columns) {
			if (!mValues.containsKey(column)) {
				continue;
			}
			Object value = mValues.get(column);
			if (value == null) {
				values.putNull(column);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value ? 1 : 0);
			} else if (value instanceof Double || value instanceof Float) {
				values.put(column, ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(column, ((Number) value).longValue());
			} else {
				values.put(column, value.toString());
			}
		}
		return values;
	}
}
