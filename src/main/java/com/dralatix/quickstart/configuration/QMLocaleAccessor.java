package com.dralatix.quickstart.configuration;

/**
 * Reads the event's translations.
 */
public interface QMLocaleAccessor {

	String getString(String key, String defaultString);
}
