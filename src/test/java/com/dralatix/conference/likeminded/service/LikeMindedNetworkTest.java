/*
 * Drives the like-minded, like-minded-attendees and surveys components of the container event
 * against a StubServer, then checks the rows the like-minded DAO reads back and the rows left in
 * UserInfoDB. Before each test, setUp starts a server and signs in attendee "a1"; after it,
 * tearDown stops the server. Every component call takes the shared callback, which stores its
 * Boolean in result[0]. await blocks until that slot is filled, returns the value and clears the
 * slot, so each call here is paired with one await. count reads raw row counts, which lets a test
 * tell rows that are kept but no longer listed from rows that are gone.
 */
package com.dralatix.conference.likeminded.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.dralatix.StubServer;
import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.surveys.QMSurveysComponent;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The like-minded calls through the components as the event joins them, against the stand-in
 * server, and the web-service cache.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeMindedNetworkTest {

	/**
	 * Reassigned inside a test after a stop, so tearDown stops whichever server is current.
	 */
	private StubServer server;
	private QMQuickEvent event;
	private QMLikeMindedComponent likeMinded;
	private LikeMindedDAO dao;
	/**
	 * A one-element array lets the lambda write the answer; null means no answer has arrived yet.
	 */
	private final Boolean[] result = new Boolean[1];
	/**
	 * The error argument is ignored; a failure shows up only as a false value.
	 */
	private final QMCallback<Boolean> callback = (value, e) -> result[0] = value;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		StubServer.signIn("a1");
		event = QMMultiEventManagerImpl.getInstance().getContainerQuickEvent();
		// The component is looked up by name in the event's map and cast; the DAO comes from it so
		// reads hit the same database the component writes.
		likeMinded = (QMLikeMindedComponent) event.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName());
		dao = likeMinded.getLikeMindedDAO();
	}

	@After
	public void tearDown() throws InterruptedException {
		server.stop();
	}

	private boolean await() throws Exception {
		StubServer.waitFor(() -> result[0] != null);
		boolean value = result[0];
		// Cleared so that the next call's answer cannot be mistaken for this one.
		result[0] = null;
		return value;
	}

	private int count(String table) {
		// COUNT(*) counts every row of the table whether or not it is listed, and column 0 is read
		// from the cursor as execute returns it, without a moveToFirst here.
		Cursor cursor = new QMDatabaseQuery(dao.getDbContext(), "UserInfoDB").setSelect("COUNT(*)").setFrom(table).execute();
		return cursor.getInt(0);
	}

	@Test
	public void savedInterestsAreReadBackAndUpdatedInPlace() throws Exception {
		likeMinded.saveInterests(callback, "lm1", new ArrayList<>(Arrays.asList("i1", "i2")));
		assertTrue(await());
		likeMinded.getInterests(callback);
		assertTrue(await());
		// Both picks for set "lm1" are now listed for "a1".
		assertEquals(2, dao.getMyInterestListingData("lm1", "a1").getCount());

		// Narrowing the picks to "i1" and fetching twice lists one interest, while the table keeps
		// 2 rows: "i2" stays as an unlisted row and the repeat fetch adds none.
		likeMinded.saveInterests(callback, "lm1", new ArrayList<>(Arrays.asList("i1")));
		assertTrue(await());
		likeMinded.getInterests(callback);
		assertTrue(await());
		likeMinded.getInterests(callback);
		assertTrue(await());
		assertEquals(1, dao.getMyInterestListingData("lm1", "a1").getCount());
		assertEquals(2, count("MyInterests"));
	}

	@Test
	public void likeMindedAttendeesAreFetchedStoredAndRefetchedInPlace() throws Exception {
		likeMinded.saveInterests(callback, "lm1", new ArrayList<>(Arrays.asList("i1", "i2")));
		assertTrue(await());
		QMLikeMindedAttendeesComponent attendees = (QMLikeMindedAttendeesComponent) event.getQMComponentsByName()
				.get(QMLikeMindedAttendeesComponent.getComponentName());
		attendees.getMyLikeMindedAttendees(callback);
		assertTrue(await());
		Cursor cursor = dao.getMyLikeMinded("a1");
		// Two matches are stored; the first by order has last name "Hopper" and a likeness that
		// rounds to 67.
		assertEquals(2, cursor.getCount());
		assertEquals("Hopper", cursor.getString(cursor.getColumnIndex("lastName")));
		assertEquals(67, Math.round(dao.initMyLikeMinded(cursor, 0).getLikeMindedness()));
		assertEquals(2, count("MyLikeMinded"));

		// After switching to "i3" and fetching twice, only "Turing" is listed, yet the table still
		// holds 2 rows, so the refetch updates rows rather than adding them.
		likeMinded.saveInterests(callback, "lm1", new ArrayList<>(Arrays.asList("i3")));
		assertTrue(await());
		for (int i = 0; i < 2; i++) {
			attendees.getMyLikeMindedAttendees(callback);
			assertTrue(await());
		}
		cursor = dao.getMyLikeMinded("a1");
		assertEquals(1, cursor.getCount());
		assertEquals("Turing", cursor.getString(cursor.getColumnIndex("lastName")));
		assertEquals(2, count("MyLikeMinded"));
	}

	@Test
	public void aServerErrorOrAMalformedAnswerGivesFalse() throws Exception {
		// An auth token the server does not know makes the next call answer false.
		QMApplication.context.getSharedPreferences("conference13", 0).edit().putString("userAuthToken", "unknown").commit();
		likeMinded.getInterests(callback);
		assertFalse(await());
		// The network callback is fed broken JSON directly; it answers synchronously, so result[0]
		// is read without await.
		new LikeMindedNetworkHelperImpl(event).getMyLikeMindedNetworkCallback(callback).done("{not json", null);
		assertFalse(result[0]);
	}

	@Test
	public void aSubmitWithoutConnectionIsCachedResentAndItsOutcomeBroadcast() throws Exception {
		// With the server down, the survey submit fails and is expected to land in
		// WebserviceCache.
		server.stop();
		QMSurveysComponent surveys = (QMSurveysComponent) event.getQMComponentsByName().get(QMSurveysComponent.getComponentName());
		ArrayList<ArrayList<String>> answers = new ArrayList<>();
		answers.add(new ArrayList<>(Arrays.asList("q1", "a1")));
		surveys.submitSurvey(callback, "ss1", answers, null);
		assertFalse(await());
		StubServer.waitFor(() -> count("WebserviceCache") == 1);
		assertEquals(1, count("WebserviceCache"));

		// After a fresh server and a successful like-minded call, the cached survey submit is
		// expected to have been resent and its outcome broadcast.
		server = new StubServer();
		likeMinded.getInterests(callback);
		assertTrue(await());
		Application app = (Application) QMApplication.context;
		StubServer.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast is taken because earlier ones may also have been sent.
		Intent outcome = sent.get(sent.size() - 1);
		assertEquals(QMSurveysComponent.CALLBACK_KEY, outcome.getAction());
		assertEquals("successful", outcome.getStringExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS));
		// The cached params are a JSON array of the token, the survey session id and the answer
		// pairs.
		assertEquals("[\"token-a1\",\"ss1\",[[\"q1\",\"a1\"]]]", outcome.getStringExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS));
		assertEquals(0, count("WebserviceCache"));
	}
}
