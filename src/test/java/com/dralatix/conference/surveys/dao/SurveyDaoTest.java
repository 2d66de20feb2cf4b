/*
 * Checks the surveys component's session and score DAOs directly against UserInfoDB and the
 * content shipped with the app, with no server involved. setUp takes both DAOs from the container
 * event's Surveys component, so they share its database context. ids walks a cursor from its first
 * row and joins the surveySessionId values, each followed by a space, so one row gives "ss2 " and
 * no rows give "".
 */
package com.dralatix.conference.surveys.dao;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.conference.surveys.model.QMSurveySession;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first commit's survey session and score queries against the shipped schema and content.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyDaoTest {
	SurveySessionDAO sessions;
	SurveyScoreDAO scores;

	@Before
	public void setUp() {
		QMSurveysComponent c = (QMSurveysComponent) QMMultiEventManagerImpl.getInstance().getContainerQuickEvent()
				.getQMComponentsByName().get("Surveys");
		sessions = c.getSurveySessionDAO();
		scores = c.getSurveyScoreDAO();
	}

	static String ids(Cursor c) {
		String s = "";
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) s += c.getString(c.getColumnIndex("surveySessionId")) + " ";
		return s;
	}

	@Test
	public void listingHasTheOpenSessionsOfActiveEvents() {
		// Of the shipped sessions, only "ss2" is listed.
		assertEquals("ss2 ", ids(sessions.getListingData()));
	}

	@Test
	public void eventLinksAreTheEventsOpenSessions() {
		assertEquals("ss2 ", ids(sessions.getSurveyEventLinksByEventId("ev1")));
		// Moving the end time of "ss2" into the past removes it from the event's links.
		QMSurveySession s = sessions.init("ss2");
		s.setEndTime("2001-01-01 00:00:00");
		s.save();
		assertEquals("", ids(sessions.getSurveyEventLinksByEventId("ev1")));
	}

	@Test
	public void aScoreIsFoundForItsSessionAndAttendeeOnly() {
		// A score is keyed by both session and attendee, so neither another attendee nor another
		// session finds it.
		assertFalse(scores.init("ss3", "a1").exists());
		scores.saveUserScore("ss3", "a1", 50);
		assertEquals(50, scores.init("ss3", "a1").getScore(), 0);
		assertFalse(scores.init("ss3", "a2").exists());
		assertFalse(scores.init("ss1", "a1").exists());
	}

	@Test
	public void savingAgainUpdatesTheScoreInPlace() {
		scores.saveUserScore("ss3", "a1", 50);
		scores.saveUserScore("ss3", "a1", 100);
		assertEquals(100, scores.init("ss3", "a1").getScore(), 0);
		// Saving a second time updates the one row in place instead of adding another.
		assertEquals(1, new QMDatabaseQuery(scores.getDbContext(), "UserInfoDB").setSelect("*").setFrom("SurveyScores").execute().getCount());
	}
}
