/*
 * Tests L.getString and L.format against the current event's translations. A known key gives its
 * translation, while an empty key or an event with locale handling off gives the default. The
 * developer setting "settingDev_showLocaleKey" makes lookups return the key's name. format fills
 * {n} placeholders only when arguments are given.
 */
package com.dralatix.quickstart.localization;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.dralatix.application.QMApplication;
import com.dralatix.core.QMContext;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * L's lookups in the current event's translations, with key mode and the fall-backs.
 */
@RunWith(RobolectricTestRunner.class)
public class LTest {

	@Test
	public void translationOrDefault() {
		assertEquals("My Interests", L.getString(L.LABEL_INTERESTS, "Interests"));
		assertEquals("Search by name", L.getString(L.LABEL_SEARCH_NAME, "Search by name"));
		assertEquals("Details", L.getString(L.LABEL_DETAILS, "Details"));
		// An empty key falls back to the default.
		assertEquals("fallback", L.getString("", "fallback"));
	}

	@Test
	public void localeTurnedOffGivesTheDefault() throws Exception {
		// Reflection puts into the manager's private mEvents map, under "conference13", an event
		// built with its last argument false, which this test expects to turn translation off.
		Field events = QMMultiEventManagerImpl.class.getDeclaredField("mEvents");
		events.setAccessible(true);
		((Map<String, QMQuickEvent>) events.get(QMMultiEventManagerImpl.getInstance())).put("conference13",
				new QMQuickEvent(QMApplication.context, new QMContext("conference13"), "", false));
		assertEquals("Interests", L.getString(L.LABEL_INTERESTS, "Interests"));
	}

	@Test
	public void keyModeFromTheDeveloperSettingShowsKeys() {
		PreferenceManager.getDefaultSharedPreferences(QMApplication.context).edit().putBoolean("settingDev_showLocaleKey", true).commit();
		assertEquals("LABEL_INTERESTS", L.getString(L.LABEL_INTERESTS, "Interests", "unused"));
		// setLocaleKeyIndicator(false) turns key mode back off despite the preference.
		L.setLocaleKeyIndicator(false);
		assertEquals("My Interests", L.getString(L.LABEL_INTERESTS, "Interests"));
	}

	@Test
	public void formatRunsOnlyOnBracesAndOnlyWithArguments() {
		// Text without braces comes back unchanged even when an argument is given, so the
		// apostrophe survives.
		assertEquals("it's", L.format("it's", "x"));
		// Only {0} is filled; {1}, which has no argument, is left as written.
		assertEquals("3 of {1}", L.format("{0} of {1}", "3"));
		assertEquals("No Surveys here", L.getString(L.LABEL_EMPTY_SURVEYS_TITLE, "No {0} here", "Surveys"));
		// With no arguments the placeholder stays as it is.
		assertEquals("No {0} here", L.getString(L.LABEL_EMPTY_SURVEYS_TITLE, "No {0} here"));
	}
}
