/*
 * Tracks the selected pager tab through the listener so the search action opens the matching
 * screen: index 0 opens attendee search, 1 opens like-minded search, and any other index uses the
 * parent's default.
 */
package com.dralatix.conference.attendees.likeminded.view;

import android.content.Intent;

import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

public class QMLikeMindedAttendeeFragmentPagerActivity extends QMFragmentPagerActivity implements
								LikeMindedAttendeePagerFragment.OnLikeMindedAttendeePageSelectedListener {
	
	/**
	 * Starts at 0 to match the first tab before any page-selected event arrives.
	 */
	protected int mTabIndex = 0;
	
	@Override
	public void onPageSelected(int index) {
		mTabIndex = index;
	}

	@Override
	protected void launchSearchView() {
		switch(mTabIndex) {
			case 0:
				Intent attendeeSearchIntent = getQMComponent().getSearchIntent(this);
				startActivity(attendeeSearchIntent);
				break;
			case 1:
				Intent searchIntent = ((QMLikeMindedAttendeesComponent) getQMComponent()).getLikeMindedSearchIntent(this);
				startActivity(searchIntent);
				break;
			default:
				super.launchSearchView();
				break;
		}
	}
	
}
