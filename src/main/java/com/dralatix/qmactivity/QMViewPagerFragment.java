package com.dralatix.qmactivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.tabs.QMTabData;
import com.dralatix.qmactivity.tabs.QMTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs: a QMTabStrip over a ViewPager whose pages are the fragments in
 * mListOfFragment.
 */
public abstract class QMViewPagerFragment extends QMFragment implements ViewPager.OnPageChangeListener {

	protected List<QMTabData> mListOfFragment = new ArrayList<>();
	protected ViewPager mViewPager;
	protected QMTabStrip mStripTabsView;

	@Override
	protected int getLayoutResourceId() {
		return R.layout.qm_view_pager;
	}

	/**
	 * Finds the pager and the tab strip in view and starts an empty tab list (the view can be
	 * made again for the same fragment).
	 */
	protected void setupFragment(View view) {
		mViewPager = (ViewPager) view.findViewById(R.id.qm_view_pager);
		mStripTabsView = (QMTabStrip) view.findViewById(R.id.qm_tab_strip);
		mListOfFragment.clear();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
