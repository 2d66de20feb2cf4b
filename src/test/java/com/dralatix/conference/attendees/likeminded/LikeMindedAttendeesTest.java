/*
 * Each test starts the stub RPC server, signs in a1 and takes the attendees component from the
 * container event. Helpers build activities from intents, pick a screen's main fragment or one of
 * the pager's tabs, and collect visible text in view-tree order. Whole screens are compared as
 * lists of strings, polled until they match. The tests cover which main view opens, the Like
 * Minded tab's matches, its placeholder and failure, tapping a match and the two searches.
 */
package com.dralatix.conference.attendees.likeminded;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dralatix.StubServer;
import com.dralatix.application.QMApplication;
import com.dralatix.conference.attendees.likeminded.view.LikeMindedAttendeesListFragment;
import com.dralatix.conference.attendees.likeminded.view.search.LikeMindedAttendeeSearchActivity;
import com.dralatix.conference.attendees.view.AttendeeListFragment;
import com.dralatix.conference.attendees.view.details.AttendeeDetailActivity;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Attendees main view from the loaded event: the pager or the plain list, the Like Minded tab,
 * its taps and both searches, against the stand-in server (a1 shares i1, i2 with a2 and i1 with a3).
 */
@RunWith(RobolectricTestRunner.class)
public class LikeMindedAttendeesTest {

	/**
	 * Header text of the Like Minded tab, which is also the only text shown when there are no
	 * matches.
	 */
	static final String MSG = "Attendees who share your interests are listed here. Pick your interests in My Profile, then come back to Attendees.";
	/**
	 * Each match row as texts() reads it: a percent header, then the name, then the subtitle line.
	 */
	static final List<String> HOPPER = asList("67%", "Grace Hopper", "Rear Admiral, Navy Computing"),
			TURING = asList("33%", "Alan Turing", "Cryptanalyst, Bletchley Park");
	StubServer server;
	QMQuickEvent event;
	QMLikeMindedAttendeesComponent c;
	/**
	 * Application context that TestQMApplication.onCreate assigns before each test.
	 */
	Context ctx = QMApplication.context;

	@Before
	public void setUp() throws Exception {
		// Started before each test and stopped after it, so every test talks to a fresh server
		// process.
		server = new StubServer();
		StubServer.signIn("a1");
		event = QMMultiEventManagerImpl.getInstance().getContainerQuickEvent();
		c = (QMLikeMindedAttendeesComponent) event.getQMComponentsByName().get(QMLikeMindedAttendeesComponent.getComponentName());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	FragmentActivity open(Intent i) throws Exception {
		// Builds and fully starts whichever activity class the intent names, so a test can follow
		// an intent without knowing its class in advance.
		return (FragmentActivity) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	FragmentActivity next(Activity a, Class<?> cls) throws Exception {
		// Takes the queued intent and checks it names the expected class, which confirms the
		// screen the previous action opened.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return open(i);
	}

	static Fragment main(FragmentActivity a) {
		// The fragment in qm_fragment_container is the screen's main fragment; in the pager it
		// holds the tabs as child fragments, which tab() indexes.
		return a.getSupportFragmentManager().findFragmentById(R.id.qm_fragment_container);
	}

	static Fragment tab(FragmentActivity a, int i) {
		return main(a).getChildFragmentManager().getFragments().get(i);
	}

	static List<String> texts(View v, List<String> out) {
		// Walks depth-first, parent before children. A shown TextView with text adds its string,
		// and a view that is not shown stops the walk, so hidden subtrees and empty texts add
		// nothing. A visible list therefore yields ["H", "Grace Hopper", "Rear Admiral, Navy
		// Computing", ...].
		if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	static void shows(View v, List<String> want) throws Exception {
		// Polls until the shown texts equal the wanted list or the wait runs out, then asserts
		// once more so a timeout fails and reports the difference.
		StubServer.waitFor(() -> texts(v, new ArrayList<>()).equals(want));
		assertEquals(want, texts(v, new ArrayList<>()));
	}

	static List<String> join(String first, List<String> a, List<String> b) {
		// join(MSG, HOPPER, TURING) gives seven strings: MSG, then "67%", "Grace Hopper" and its
		// subtitle, then "33%", "Alan Turing" and its subtitle.
		List<String> all = new ArrayList<>(asList(first));
		all.addAll(a);
		all.addAll(b);
		return all;
	}

	FragmentActivity openWithMatches() throws Exception {
		// A one-element array lets the lambda record the callback's value; null means no answer
		// has arrived yet.
		Boolean[] done = new Boolean[1];
		((QMLikeMindedComponent) event.getQMComponentsByName().get(QMLikeMindedComponent.getComponentName()))
				.saveInterests((v, e) -> done[0] = v, "lm1", new ArrayList<>(asList("i1", "i2")));
		// The screen opens only after the save has answered, so the tab's fetch runs after the
		// server has received the interests.
		StubServer.waitFor(() -> done[0] != null);
		FragmentActivity a = open(c.getMainViewIntent(ctx));
		// With i1 and i2 saved for set lm1, the tab shows the header, then Hopper at 67% ahead of
		// Turing at 33%, best match first.
		shows(tab(a, 1).getView(), join(MSG, HOPPER, TURING));
		return a;
	}

	@Test
	public void signedInWithSetsOpensThePagerWithBothTabs() throws Exception {
		FragmentActivity a = open(c.getMainViewIntent(ctx));
		// Tab titles read from the tab strip in order.
		assertEquals(asList("Attendees", "Like Minded"), texts(a.findViewById(R.id.qm_tab_strip), new ArrayList<>()));
		assertTrue(tab(a, 0) instanceof AttendeeListFragment);
		// The plain list groups attendees under the initial of their last name: D, H and L, each
		// followed by a name and a subtitle.
		shows(tab(a, 0).getView(), asList("D", "Edsger Dijkstra", "Professor, Eindhoven University", "H", "Grace Hopper",
				"Rear Admiral, Navy Computing", "L", "Barbara Liskov", "Professor, MIT"));
		assertTrue(tab(a, 1) instanceof LikeMindedAttendeesListFragment);
	}

	@Test
	public void aParentActionNoSetOrNoSignInGivesThePlainList() throws Exception {
		// The extras of getOnListItemClickedIntent lead getMainFragment to the plain list.
		assertTrue(c.getMainFragment(c.getOnListItemClickedIntent(ctx, 0, 2, null).getExtras()) instanceof AttendeeListFragment);
		new DatabaseManagerAccessor().getDBManager().getQPDatabase(new QMDBContext("conference13", ""))
				.execSQL("UPDATE ConferenceDB.LikeMinded SET qmActive = 0");
		// With every LikeMinded row inactive, null extras also give the plain list.
		assertTrue(c.getMainFragment(null) instanceof AttendeeListFragment);
		// Restores the rows so that in the last check only the sign-in differs.
		new DatabaseManagerAccessor().getDBManager().getQPDatabase(new QMDBContext("conference13", ""))
				.execSQL("UPDATE ConferenceDB.LikeMinded SET qmActive = 1");
		// Signs the user out in the same preferences file that signIn writes.
		ctx.getSharedPreferences("conference13", 0).edit().putBoolean("userLoggedIn", false).commit();
		FragmentActivity a = open(c.getMainViewIntent(ctx));
		// Signed out, the screen is exactly a QMFragmentPagerActivity whose main fragment is the
		// list itself, with no tabs.
		assertEquals(QMFragmentPagerActivity.class, a.getClass());
		assertTrue(main(a) instanceof AttendeeListFragment);
	}

	@Test
	public void likeMindedTabListsMatchesBestFirstUnderPercentHeaders() throws Exception {
		openWithMatches();
	}

	@Test
	public void noMatchShowsThePlaceholderAndNoServerTheFailure() throws Exception {
		// Without saved interests, the tab shows only the header text, together with the
		// placeholder and its image.
		View v = tab(open(c.getMainViewIntent(ctx)), 1).getView();
		shows(v, asList(MSG));
		assertTrue(v.findViewById(R.id.qm_placeholder).isShown());
		assertNotNull(((ImageView) v.findViewById(R.id.qm_placeholder_image)).getDrawable());
		// Once the server is stopped, a newly opened screen shows the failure message alone.
		server.stop();
		shows(tab(open(c.getMainViewIntent(ctx)), 1).getView(), asList("Like-minded attendees could not be retrieved. Please try again later."));
	}

	@Test
	public void tappingAMatchOpensTheirDetails() throws Exception {
		FragmentActivity a = openWithMatches();
		ListView list = (ListView) tab(a, 1).getView().findViewById(R.id.qm_list);
		// Row 0 is Grace Hopper, the best match.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertEquals("Grace Hopper", ((TextView) next(a, AttendeeDetailActivity.class)
				.findViewById(R.id.attendee_detail_name)).getText().toString());
	}

	@Test
	public void searchFindsAttendeesOnTab0AndMatchesOnTab1ByName() throws Exception {
		FragmentActivity a = openWithMatches();
		// On tab 0 the search item opens the general attendee search.
		shadowOf(a).clickMenuItem(R.id.search);
		FragmentActivity s = next(a, AttendeeSearchActivity.class);
		((SearchView) s.findViewById(R.id.attendee_search_view)).setQuery("l", false);
		shows(s.findViewById(R.id.attendee_search_list), asList("L", "Barbara Liskov", "Professor, MIT", "Ada Lovelace",
				"Mathematician, Analytical Engines", "T", "Alan Turing", "Cryptanalyst, Bletchley Park"));

		((ViewGroup) a.findViewById(R.id.qm_tab_strip)).getChildAt(1).performClick();
		shadowOf(a).clickMenuItem(R.id.search);
		s = next(a, LikeMindedAttendeeSearchActivity.class);
		SearchView query = (SearchView) s.findViewById(R.id.attendee_search_view);
		// Only matches are searched, so "li" finds nothing even though Barbara Liskov is an
		// attendee, and the no-results view appears.
		query.setQuery("li", false);
		View none = s.findViewById(R.id.attendee_search_no_results);
		StubServer.waitFor(() -> none.isShown());
		assertTrue(none.isShown());
		// "tur" narrows the matches to Alan Turing, shown with his percent header.
		query.setQuery("tur", false);
		ListView list = (ListView) s.findViewById(R.id.attendee_search_list);
		shows(list, TURING);
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertEquals("Alan Turing", ((TextView) next(s, AttendeeDetailActivity.class)
				.findViewById(R.id.attendee_detail_name)).getText().toString());
	}
}
