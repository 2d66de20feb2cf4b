/*
 * Signs in attendee a1, builds the launcher activity and checks that its first content child, a
 * ListView, lists exactly four titles in order. Each title is then clicked in turn. Each of the
 * first three must start its expected activity, which is built and must hold one fragment once
 * pending main-looper work has run. The fourth must start nothing.
 */
package com.dralatix.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralatix.StubServer;
import com.dralatix.conference.attendees.likeminded.view.QMLikeMindedAttendeeFragmentPagerActivity;
import com.dralatix.conference.likeminded.view.LikeMindedSetFragmentActivity;
import com.dralatix.conference.surveys.view.SurveyQuizPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher lists the event's components by title and a tap opens each main view.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensEachComponentsMainView() throws Exception {
		StubServer.signIn("a1");
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ListView titles = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		// Null marks the entry whose tap must start no activity.
		Class<?>[] mainViews = { QMLikeMindedAttendeeFragmentPagerActivity.class, LikeMindedSetFragmentActivity.class,
				SurveyQuizPagerActivity.class, null };
		String[] expected = { "Attendees", "Like Minded", "Surveys", "My Profile" };
		assertEquals(expected.length, titles.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], titles.getAdapter().getItem(i));
			titles.performItemClick(null, i, i);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each tap is
			// checked only against the activity it started itself.
			Intent next = shadowOf(launcher).getNextStartedActivity();
			if (mainViews[i] == null) {
				assertNull(next);
				continue;
			}
			assertEquals(mainViews[i].getName(), next.getComponent().getClassName());
			FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity((Class<Activity>) mainViews[i], next).setup().get();
			// A condition that is already true skips the polling loop, so this only idles the main
			// looper once, running posted work before the fragments are counted.
			StubServer.waitFor(() -> true);
			assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
		}
	}
}
