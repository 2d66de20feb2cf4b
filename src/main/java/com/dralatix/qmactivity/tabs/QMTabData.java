package com.dralatix.qmactivity.tabs;

import com.dralatix.qmactivity.QMFragment;

/**
 * One tab of a pager: its title and its fragment.
 */
public class QMTabData {

	private final String mTitle;
	private final QMFragment mFragment;

	public QMTabData(String title, QMFragment fragment) {
		mTitle = title;
		mFragment = fragment;
	}

	public String getTitle() {
		return mTitle;
	}

	public QMFragment getFragment() {
		return mFragment;
	}
}
