package com.dralatix.conference.likeminded.view;

import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;

/**
 * Hosts the Like Minded component's main fragment (the list of sets); the generic host adds
 * getMainFragment(extras) of the component named by the intent.
 */
public class LikeMindedSetFragmentActivity extends QMFragmentPagerActivity {
}
