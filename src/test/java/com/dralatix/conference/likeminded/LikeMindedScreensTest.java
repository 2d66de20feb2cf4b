/*
 * Each test starts the stub server, signs in a1 and wraps the Like Minded component's network
 * helper. The wrapper counts every saveInterests and getInterests call when it is sent and when it
 * is answered, and getMyLikeMinded does nothing. await() waits until both counts match, so each
 * step runs only after the screens' server calls have answered. Helpers open the sets screen, open
 * a set by tapping its row, press Save through a built menu, read checked rows as a string of
 * positions, count stored picks and delete MyInterests.
 */
package com.dralatix.conference.likeminded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.StubServer;
import com.dralatix.application.LauncherActivity;
import com.dralatix.application.QMApplication;
import com.dralatix.conference.likeminded.service.LikeMindedNetworkHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The sets screen and a set's interests, from the launcher, against the stand-in server; every
 * server call the screens make is awaited before the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeMindedScreensTest {

	private StubServer server;
	private QMLikeMindedComponent lm;
	/**
	 * sent counts calls made and done counts answers received; equal counts mean no call is still
	 * waiting for an answer.
	 */
	private int sent, done;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		StubServer.signIn("a1");
		lm = (QMLikeMindedComponent) QMMultiEventManagerImpl.getInstance().getContainerQuickEvent().getQMComponentsByName()
				.get(QMLikeMindedComponent.getComponentName());
		// Counts the screens' server calls and answers so each is awaited: a new sets screen's
		// getInterests could otherwise overwrite a pick whose save has not arrived.
		final LikeMindedNetworkHelper h = lm.mNetworkHelper;
		// The original helper h still does the work; the wrapper only swaps in a counting
		// callback.
		lm.mNetworkHelper = new LikeMindedNetworkHelper() {
			public void saveInterests(QMCallback<Boolean> c, String set, ArrayList<String> ids) {
				h.saveInterests(count(c), set, ids);
			}

			public void getInterests(QMCallback<Boolean> c) {
				h.getInterests(count(c));
			}

			// Empty: no request is made and the callback is never called, so this adds nothing to
			// either count.
			public void getMyLikeMinded(QMCallback<Boolean> c) {
			}
		};
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private QMCallback<Boolean> count(QMCallback<Boolean> c) {
		// The call is counted before it is made, so an answer can never push done past sent.
		sent++;
		return (r, e) -> {
			done++;
			c.done(r, e);
		};
	}

	private void await() throws Exception {
		StubServer.waitFor(() -> done == sent);
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static void tap(ListView l, int p) {
		l.performItemClick(l.getChildAt(p), p, l.getAdapter().getItemId(p));
	}

	private static String text(Activity a, int row, int id) {
		return ((TextView) list(a, R.id.qm_list).getChildAt(row).findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> start(Intent in) throws Exception {
		return Robolectric.buildActivity((Class<Activity>) Class.forName(in.getComponent().getClassName()), in).setup();
	}

	private ActivityController<Activity> sets(Intent in) throws Exception {
		ActivityController<Activity> c = start(in);
		await();
		// Waits until both set rows show: row 0 is Technology (lm1) and row 1 is Food (lm2).
		StubServer.waitFor(() -> list(c.get(), R.id.qm_list).getChildCount() == 2);
		return c;
	}

	private ActivityController<Activity> sets() throws Exception {
		return sets(lm.getMainViewIntent(QMApplication.context));
	}

	private static ActivityController<Activity> open(Activity sets, int row) throws Exception {
		tap(list(sets, R.id.qm_list), row);
		return start(shadowOf(sets).getNextStartedActivity());
	}

	private void wipe() {
		// Deletes every stored pick, so the next sets screen can show only the picks it gets back
		// from the server.
		new DatabaseManagerAccessor().getDBManager().getQPDatabaseWithAttachedDB(lm.getLikeMindedDAO().getDbContext(), "UserInfoDB")
				.execSQL("DELETE FROM MyInterests");
	}

	private void save(Activity a) throws Exception {
		// Builds a menu for the activity to fill, so Save is pressed the way an options menu
		// selects it.
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		MenuItem item = m.getItem(0);
		assertEquals("Save", item.getTitle());
		a.onOptionsItemSelected(item);
		await();
	}

	private static String checked(Activity a) {
		ListView l = list(a, R.id.likeminded_interests_list);
		String s = "";
		for (int i = 0; i < l.getCount(); i++) {
			// Concatenates checked positions: rows 0 and 2 checked give "02", and no checked rows
			// give "".
			s += l.isItemChecked(i) ? i : "";
		}
		return s;
	}

	private int picks(String set) {
		// Counts a1's picks stored locally for the set.
		return lm.getLikeMindedDAO().getMyInterestListingData(set, "a1").getCount();
	}

	@Test
	public void picksOfASetAreSavedLocallyAndOnTheServerAndShownCheckedAgain() throws Exception {
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ListView titles = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Like Minded", titles.getAdapter().getItem(1));
		tap(titles, 1);
		Activity sets = sets(shadowOf(launcher).getNextStartedActivity()).get();
		assertEquals("My Interests", sets.getTitle());
		assertEquals("Pick your interests in each set to meet attendees who share them.",
				((TextView) sets.findViewById(R.id.qm_list_header)).getText().toString());
		assertEquals("Food", text(sets, 1, R.id.likeminded_set_name));
		assertEquals("What you eat between sessions", text(sets, 1, R.id.likeminded_set_description));
		assertEquals("Set interests", text(sets, 1, R.id.likeminded_set_action));

		Activity interests = open(sets, 0).get();
		assertEquals("Technology", ((TextView) interests.findViewById(R.id.likeminded_interests_header)).getText().toString());
		assertEquals("", checked(interests));
		ListView l = list(interests, R.id.likeminded_interests_list);
		tap(l, 0);
		tap(l, 1);
		tap(l, 2);
		tap(l, 1);
		// Row 1 was tapped twice and so is unchecked, which leaves rows 0 and 2; both picks are
		// stored locally before Save is pressed.
		assertEquals(2, picks("lm1"));
		save(interests);
		assertTrue(interests.isFinishing());

		// After the local picks are wiped, a new sets screen gets them back from the server: two
		// picks, the "Edit interests" label, and rows 0 and 2 checked.
		wipe();
		Activity again = sets().get();
		assertEquals(2, picks("lm1"));
		assertEquals("Edit interests", text(again, 0, R.id.likeminded_set_action));
		assertEquals("02", checked(open(again, 0).get()));
	}

	@Test
	public void failedRetrieveAndSaveAreToldAndThePickIsKeptLocally() throws Exception {
		// With the server stopped, both the fetch and the save fail and each shows its own toast.
		server.stop();
		Activity sets = sets().get();
		assertEquals("Your interests could not be retrieved. Please try again later.", ShadowToast.getTextOfLatestToast());
		Activity interests = open(sets, 1).get();
		tap(list(interests, R.id.likeminded_interests_list), 0);
		save(interests);
		assertEquals("Your interests could not be saved. Please try again later.", ShadowToast.getTextOfLatestToast());
		// The single tapped pick in lm2 is still stored locally.
		assertEquals(1, picks("lm2"));
	}

	@Test
	public void firstTimeToastAndLabelAreKeptPerUserAndLeavingSendsOnlyChangedPicks() throws Exception {
		String hello = "Tap a set to pick your interests.";
		ActivityController<Activity> sets = sets();
		// a1's first visit shows the hint toast.
		assertEquals(hello, ShadowToast.getTextOfLatestToast());
		sets.pause();
		ActivityController<Activity> interests = open(sets.get(), 0);
		interests.pause();
		// Pausing both screens with no change leaves no call unanswered.
		assertEquals(done, sent);
		interests.resume();
		tap(list(interests.get(), R.id.likeminded_interests_list), 2);
		// Leaving after a change sends a save; await lets it answer before the sets screen
		// resumes.
		interests.pause();
		await();
		sets.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Edit interests", text(sets.get(), 0, R.id.likeminded_set_action));

		ShadowToast.reset();
		wipe();
		sets();
		// On a1's second visit there is no hint toast, and the wiped pick returns from the server
		// as one pick.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, picks("lm1"));

		// a2 gets the hint toast again and sees "Set interests" on row 0, so both the toast and
		// the label are kept per user.
		StubServer.signIn("a2");
		Activity other = sets().get();
		assertEquals(hello, ShadowToast.getTextOfLatestToast());
		assertEquals("Set interests", text(other, 0, R.id.likeminded_set_action));
	}
}
