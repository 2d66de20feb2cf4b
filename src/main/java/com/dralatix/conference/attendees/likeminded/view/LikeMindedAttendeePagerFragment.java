/*
 * Hosts two tabs: the parent attendee list first, at index 0, and the like-minded list second, at
 * index 1. A hosting activity may implement the nested listener to learn which tab is selected. If
 * it does not, the failed cast is only logged and page changes are not forwarded. bindContents
 * builds both tabs from the owning like-minded attendees component.
 */
package com.dralatix.conference.attendees.likeminded.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMViewPagerFragment;
import com.dralatix.qmactivity.tabs.QMTabData;
import com.dralatix.qmactivity.tabs.QMTabsPagerAdapter;

public class LikeMindedAttendeePagerFragment extends 
		QMViewPagerFragment {

	protected FragmentPagerAdapter mPagerAdapter;
	protected OnLikeMindedAttendeePageSelectedListener mListener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Activities that do not implement the listener leave mListener null, which
			// onPageSelected checks before forwarding.
			mListener = (OnLikeMindedAttendeePageSelectedListener) activity;
        } catch (ClassCastException e) {
			// Logs through the event's context when one is available, or falls back to Android's
			// log otherwise.
			if(qmQuickEvent != null) {
				QL.with(qmQuickEvent.getQMContext(), this).e("Listener not attached in slide out view - not needed");
	        } else {
	        	Log.e("LikeMindedAttendeePagerFragment", "Listener not attached in slide out view - not needed");
	        }
        }
	}
	
	public static LikeMindedAttendeePagerFragment newInstance(Bundle bundle) {
		LikeMindedAttendeePagerFragment fragment = new LikeMindedAttendeePagerFragment();
		// A null bundle leaves the fragment without arguments.
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		setupFragment(mView);
		styleViews();
		bindContents();
	}

	@Override
	protected boolean providesOptionsMenu() {
		return true;
	}
	
	@Override
	protected void bindContents() {
		super.bindContents();
		
		// One Bundle instance goes to both fragment factories, and getLikeMindedListFragment
		// writes component_id and snapEventAppId into it.
		Bundle bundle = new Bundle();
		bundle.putString("snapEventAppId", qmQuickEvent.getAppId());
		QMLikeMindedAttendeesComponent likeMindedAttendeesComponent = (QMLikeMindedAttendeesComponent) getQMComponent();
		
		String componentTitle = getQMComponent().getTitle();
		// getParentMainFragment is used because getMainFragment would return a pager again when
		// the like-minded conditions hold.
		QMFragment attendeeFrag = likeMindedAttendeesComponent.getParentMainFragment(bundle);
		QMTabData attendeeData = new QMTabData(componentTitle, attendeeFrag);
		
		QMLikeMindedComponent likeMindedComponent = likeMindedAttendeesComponent.getLikeMindedComponent();
		QMFragment likeMindedFrag = likeMindedAttendeesComponent.getLikeMindedListFragment(bundle);
		String likeMindedTitle = likeMindedComponent.getTitle();
		QMTabData likeMindedData = new QMTabData(likeMindedTitle, likeMindedFrag);
		
		// The order of adding sets the tab indices (attendees 0, like-minded 1), which the pager
		// activity uses to choose a search screen.
		mListOfFragment.add(attendeeData);
		mListOfFragment.add(likeMindedData);
		mPagerAdapter = new QMTabsPagerAdapter(getChildFragmentManager(), mListOfFragment);
		mViewPager.setAdapter(mPagerAdapter);
		mStripTabsView.setAllCaps(false);
		mStripTabsView.setViewPager(mViewPager);
		// Registers this fragment so onPageSelected runs on tab changes and can forward them to
		// the listener.
		mStripTabsView.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
	
	public interface OnLikeMindedAttendeePageSelectedListener {
		public void onPageSelected(int position);
	}

}
