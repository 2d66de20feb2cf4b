/*
 * Opens the surveys component's screens from its main-view intent, taps through them and checks
 * the text shown, the completed-survey state, quiz scores and cached submits against a StubServer
 * signed in as "a1". texts flattens the visible TextViews of a view tree into one "a|b|" string,
 * find searches the tree depth first, and tap clicks the TextView whose text matches exactly. open
 * builds an activity from the class named in an intent and then settles. The pager field holds the
 * main activity, and list and click reach each tab through its first fragment's child fragments,
 * so openPager must run before either of them.
 */
package com.dralatix.conference.surveys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.StubServer;
import com.dralatix.application.QMApplication;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.polls.dao.CompletedPollDAOImpl;
import com.dralatix.conference.polls.model.QMCompletedPoll;
import com.dralatix.conference.surveys.model.QMCompletedSurvey;
import com.dralatix.conference.surveys.model.QMSurvey;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The surveys component through its screens, the cached submit's outcome and the game's quiz list.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {
	/**
	 * Replaced inside a test after a stop, so tearDown stops the current server.
	 */
	StubServer server;
	QMQuickEvent event;
	QMSurveysComponent surveys;
	/**
	 * Set only by openPager; list and click read it.
	 */
	Activity pager;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		StubServer.signIn("a1");
		event = QMMultiEventManagerImpl.getInstance().getContainerQuickEvent();
		surveys = (QMSurveysComponent) event.getQMComponentsByName().get("Surveys");
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	/**
	 * A view that is not VISIBLE hides its whole subtree. Each TextView adds its text plus "|",
	 * and children follow in order, so a visible layout holding TextViews "A" and "B" gives
	 * "A|B|".
	 */
	static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * A pre-order search: when v itself matches, the loop never runs and v is returned. Otherwise
	 * the first matching descendant is returned, or null when there is none, in which case tap
	 * fails with a NullPointerException.
	 */
	static View find(View v, Predicate<View> p) {
		for (int i = 0; !p.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), p);
			if (f != null) return f;
		}
		return p.test(v) ? v : null;
	}

	static void tap(Activity a, String text) {
		// The first TextView in tree order whose whole text equals the given text is clicked.
		find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
	}

	static Activity open(Intent i) throws Exception {
		// The raw Class cast is needed because the class comes from the intent's component name;
		// setup takes the activity through create, start and resume.
		Activity a = (Activity) Robolectric.buildActivity((Class) Class.forName(i.getComponent().getClassName()), i).setup().get();
		settle();
		return a;
	}

	static void settle() throws Exception {
		int[] n = {0};
		// The condition turns true only on its 21st check, so the wait lasts a fixed number of
		// waitFor rounds rather than waiting on any state.
		StubServer.waitFor(() -> ++n[0] > 20);
	}

	static String all(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	Activity openPager() throws Exception {
		return pager = open(surveys.getMainViewIntent(QMApplication.context));
	}

	ListView list(int tab) {
		// The pager's first fragment holds the tab fragments as its children; tab indexes them in
		// order, 0 for surveys and 1 for quizzes when both tabs exist.
		Fragment f = ((FragmentActivity) pager).getSupportFragmentManager().getFragments().get(0);
		return f.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.qm_list);
	}

	Intent click(int tab, int row) {
		// The row is passed as both position and id. The result is the activity the row started,
		// or null when the row starts none.
		list(tab).performItemClick(null, row, row);
		return shadowOf(pager).getNextStartedActivity();
	}

	/** Answers the open survey or quiz (tapping the given answers) and confirms the submit. */
	static void submit(Activity d, String... answers) throws Exception {
		for (String answer : answers) tap(d, answer);
		tap(d, "Submit");
		// Confirms the submit dialog, then idles the main looper so the click's handlers run
		// before the test goes on.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String state(String session) {
		// Returns "sent", "pending" or null for the record of this session and "a1".
		return surveys.getCompletedSurveysDAO().getCompletedSurveysWithSurveySessionId(session, "a1").getState();
	}

	int count(String table) {
		return new QMDatabaseQuery(surveys.getSurveyDAO().getDbContext(), "UserInfoDB").setSelect("COUNT(*)").setFrom(table).execute().getInt(0);
	}

	void complete(String session) {
		// Creates or loads the record for the session and "a1", then saves it as "sent".
		QMCompletedSurvey c = surveys.getCompletedSurveysDAO().init(session, "a1");
		c.setState("sent");
		c.save();
	}

	void broadcast(String params, String status) throws Exception {
		// Sends the action the component listens on, limited to this package. The params follow
		// the token inside a JSON array, so "\"ss1\",[[\"q1\",\"an2\"]]" becomes
		// "[\"token-a1\",\"ss1\",[[\"q1\",\"an2\"]]]".
		QMApplication.context.sendBroadcast(new Intent(QMSurveysComponent.CALLBACK_KEY).setPackage(QMApplication.context.getPackageName())
				.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS, "[\"token-a1\"," + params + "]")
				.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_ATTENDEE_ID, "a1")
				.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_APP_ID, "conference13")
				.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS, status));
	}

	@Test
	public void mainViewHasATabPerNonEmptyListAndRowStates() throws Exception {
		openPager();
		// Before anything is completed, the view shows both tab titles and the rows, with no state
		// line.
		assertEquals("Surveys|Quizzes|Conference Feedback|Keynote Feedback|Opening Keynote|Computing History Quiz|Surveys|", all(pager));
		complete("ss1");
		complete("ss3");
		surveys.getCompletedSurveysDAO().init("ss2", "a1").save(); // a record with no state shows none
		// Completing "ss1" and "ss3" and scoring 50 for "ss3" adds "Completed" to the survey row
		// and the score to the quiz row.
		surveys.saveUserQuizScore("ss3", "a1", 50);
		settle();
		assertEquals("Surveys|Quizzes|Conference Feedback|Completed|Keynote Feedback|Opening Keynote|Computing History Quiz|You scored 50%|Surveys|",
				all(pager));
		// A completed survey's row starts no activity.
		assertNull(click(0, 0));

		// Making quiz "sv2" inactive empties the quiz list, so the reopened pager has no "Quizzes"
		// tab at all.
		QMSurvey quiz = surveys.getSurveyDAO().init("sv2");
		quiz.setIsActive(false);
		quiz.save();
		assertEquals("Conference Feedback|Completed|Keynote Feedback|Opening Keynote|Surveys|", all(openPager()));
	}

	@Test
	public void aSurveyNeedsItsRequiredAnswersAndIsSubmittedAndKept() throws Exception {
		openPager();
		Activity d = open(click(0, 0));
		// Submitting with required answers missing shows this alert instead of sending.
		tap(d, "Submit");
		assertEquals("Please answer all required questions (marked *).", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(" Great ");
		// Three responses are stored: the two picked answers and the open answer, which was typed
		// as " Great " but matches 'Great'. The total count of 3 shows that no other rows were
		// written.
		submit(d, "Good", "Databases", "Compilers", "Compilers");
		// The progress dialog is the latest dialog after the confirm; once the record is "sent" it
		// is hidden at 100.
		ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
		StubServer.waitFor(() -> "sent".equals(state("ss1")));
		assertEquals("sent", state("ss1"));
		assertFalse(progress.isShowing());
		assertEquals(100, progress.getProgress());
		assertTrue(d.isFinishing());
		assertEquals(3, new QMDatabaseQuery(surveys.getSurveyDAO().getDbContext(), "UserInfoDB").setSelect("*").setFrom("SurveyResponses")
				.setWhere("surveySessionId = 'ss1' AND attendeeId = 'a1' AND (surveyAnswerId IN ('an2', 'an6') OR openAnswer = 'Great')")
				.execute().getCount());
		assertEquals(3, count("SurveyResponses"));
	}

	@Test
	public void aSubmittedQuizIsScoredAndItsRowOpensTheScore() throws Exception {
		openPager();
		Activity d = open(click(1, 0));
		// One of two answers is right, Ada Lovelace but not COBOL, so the score is 1 of 2 = 50%.
		submit(d, "Ada Lovelace", "COBOL");
		Intent score = shadowOf(d).getNextStartedActivity();
		StubServer.waitFor(() -> "sent".equals(state("ss3")));
		assertEquals(50, surveys.getSurveyScoreDAO().init("ss3", "a1").getScore(), 0);
		String shown = all(open(score));
		assertTrue(shown, shown.startsWith("You scored 50%|Who wrote the first published computer program?|Charles Babbage|Ada Lovelace (Correct)|"));
		assertTrue(shown, shown.contains("ENIAC|FORTRAN (Correct)|ENIAC was a computer, not a language."));
		// Clicking the scored quiz row again opens the same score screen. The defaults 0 and 1
		// differ, so the check fails if either intent lacks the "ID" extra.
		Intent again = click(1, 0);
		assertEquals(score.getComponent(), again.getComponent());
		assertEquals(score.getLongExtra("ID", 0), again.getLongExtra("ID", 1));
	}

	@Test
	public void aSubmitWithoutConnectionIsCachedAndMarkedSentOnceResent() throws Exception {
		openPager();
		// The server stops after the pager opens, so only the submit goes out with no connection
		// and is cached.
		server.stop();
		Activity d = open(click(0, 0));
		submit(d, "Good");
		StubServer.waitFor(() -> count("WebserviceCache") == 1 && d.isFinishing());
		assertEquals(1, count("WebserviceCache"));
		assertEquals("pending", state("ss1"));
		assertTrue(d.isFinishing());

		server = new StubServer();
		// A later submit, with an empty answer list and no callback, is expected to resend the
		// cached one, mark "ss1" as sent and empty the cache.
		surveys.submitSurvey(null, "ss2", new ArrayList<>(), null);
		StubServer.waitFor(() -> "sent".equals(state("ss1")));
		assertEquals("sent", state("ss1"));
		assertEquals(0, count("WebserviceCache"));
	}

	@Test
	public void theBroadcastOutcomeMarksTheRecordAndRedrawsTheList() throws Exception {
		openPager();
		complete("ss1");
		// A retry status of "fail_but_will_retry_again" moves a sent record back to "pending";
		// "failed" clears its state to null.
		broadcast("\"ss1\",[[\"q1\",\"an2\"]]", "fail_but_will_retry_again");
		StubServer.waitFor(() -> "pending".equals(state("ss1")));
		assertEquals("pending", state("ss1"));
		broadcast("\"ss1\",[[\"q1\",\"an2\"]]", "failed");
		StubServer.waitFor(() -> state("ss1") == null);
		assertNull(state("ss1"));

		// A pending poll record for "ss4" and "q6" is set up; the surveys broadcast carrying the
		// same ids is expected to mark it "sent" as well.
		CompletedPollDAOImpl polls = new CompletedPollDAOImpl(event.getQMContext(), event.getQMEventLocaleManager());
		QMCompletedPoll poll = polls.init("ss4", "q6", "a1");
		poll.setState("pending");
		poll.save();
		complete("ss3");
		surveys.saveUserQuizScore("ss3", "a1", 50);
		settle();
		// The second score of 100 is saved but the row still shows 50 until a broadcast arrives.
		surveys.saveUserQuizScore("ss3", "a1", 100);
		settle();
		assertEquals("Computing History Quiz|You scored 50%|", texts(list(1).getChildAt(0)));
		broadcast("\"ss4\",[[\"q6\",\"an13\"]]", "successful");
		StubServer.waitFor(() -> "sent".equals(polls.init("ss4", "q6", "a1").getState()));
		// Gives the main looper 500 ms so work the broadcast posts, such as the list redraw, can
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("sent", polls.init("ss4", "q6", "a1").getState());
		assertEquals("Computing History Quiz|You scored 100%|", texts(list(1).getChildAt(0)));
	}

	@Test
	public void theGameListsTheQuizzesTheAttendeeHasNotScored() {
		// Only quizzes the signed-in attendee has not scored are listed: "ss3" drops out once "a1"
		// scores it and returns for "a2".
		assertEquals("ss3", surveys.getGameQuizListData(QMApplication.context).get(0).getSurveySession().getSurveySessionId());
		surveys.saveUserQuizScore("ss3", "a1", 50);
		assertEquals(0, surveys.getGameQuizListData(QMApplication.context).size());
		StubServer.signIn("a2");
		assertEquals(1, surveys.getGameQuizListData(QMApplication.context).size());
	}
}
