/*
 * Builds one TextView tab per page of the pager's adapter, and sends each tap to the pager. It
 * also listens to the pager, so the bold tab follows swipes, and passes every page event on to an
 * optional outer listener. setViewPager needs the pager's adapter set first. The outer listener
 * and all caps may be set before or after it.
 */
package com.dralatix.qmactivity.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles for a ViewPager: a tap selects that page, the current page's title is bold,
 * and page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class QMTabStrip extends LinearLayout {

	private static final int TAB_PADDING_DP = 12;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mOnPageChangeListener;
	private boolean mAllCaps = true;

	/**
	 * Restyles tabs on selection before the outer listener hears of it; that listener is read at
	 * each event and may be null.
	 */
	private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageScrollStateChanged(state);
			}
		}
	};

	public QMTabStrip(Context context) {
		this(context, null);
	}

	public QMTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setAllCaps(boolean allCaps) {
		mAllCaps = allCaps;
		// Changes existing tabs, and mAllCaps makes tabs built later by setViewPager match.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setAllCaps(allCaps);
		}
	}

	/**
	 * Makes one tab per page of the pager's adapter (set the adapter first).
	 */
	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// Clears the tabs of an earlier call so that a rebuild does not add a second set.
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// Converts dp to pixels; for example, 12 dp at density 2.0 gives 24 px of padding on each
		// side.
		int padding = (int) (TAB_PADDING_DP * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setAllCaps(mAllCaps);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 shares the strip's width evenly among all tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		viewPager.addOnPageChangeListener(mPagerListener);
		// Styles the current page's tab at once, because the pager sends no onPageSelected for the
		// page already shown.
		selectTab(viewPager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	/**
	 * setSelected drives state-list backgrounds, and the typeface marks the tab in bold; a
	 * position outside the tabs leaves every tab normal.
	 */
	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
