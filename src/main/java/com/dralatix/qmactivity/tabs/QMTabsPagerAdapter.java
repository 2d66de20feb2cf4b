package com.dralatix.qmactivity.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of QMTabData: each tab's fragment is a page and its title the page title.
 */
public class QMTabsPagerAdapter extends FragmentPagerAdapter {

	private final List<QMTabData> mTabs;

	public QMTabsPagerAdapter(FragmentManager fm, List<QMTabData> tabs) {
		super(fm);
		mTabs = tabs;
	}

	@Override
	public Fragment getItem(int position) {
		return mTabs.get(position).getFragment();
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTabs.get(position).getTitle();
	}
}
