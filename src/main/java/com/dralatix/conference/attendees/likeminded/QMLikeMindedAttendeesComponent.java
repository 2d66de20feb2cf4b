/*
 * Swaps the plain categorized attendee view for a two-tab pager when like-minded data can be
 * shown, and otherwise keeps the parent's behavior. setup builds the network helper, like-minded
 * DAO and list helper. onPostSetup then looks up the like-minded component, so
 * hasLikeMindedComponent is false until it has run. shouldLaunchLikeMinded decides between the
 * pager and the parent's activity or fragment. Intents from parent list clicks carry a flag that
 * sends a later main-view request back down the parent path. The component also supplies the
 * like-minded list fragment, the like-minded search intent and a row-click listener that opens
 * attendee details.
 */
package com.dralatix.conference.attendees.likeminded;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.category.QMCategorizedAttendeesComponent;
import com.dralatix.conference.attendees.likeminded.view.LikeMindedAttendeePagerFragment;
import com.dralatix.conference.attendees.likeminded.view.LikeMindedAttendeesListFragment;
import com.dralatix.conference.attendees.likeminded.view.QMLikeMindedAttendeeFragmentPagerActivity;
import com.dralatix.conference.attendees.likeminded.view.QMLikeMindedAttendeeListHelper;
import com.dralatix.conference.attendees.likeminded.view.search.LikeMindedAttendeeSearchActivity;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.dao.LikeMindedDAOImpl;
import com.dralatix.conference.likeminded.service.LikeMindedNetworkHelperImpl;
import com.dralatix.core.dagger.Injector;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

public class QMLikeMindedAttendeesComponent extends QMCategorizedAttendeesComponent {
	
	/**
	 * Extra key for a boolean; when it is true, shouldLaunchLikeMinded returns false and the
	 * parent's view is used.
	 */
	private static String KEY_LAUNCH_PARENT_ACTION = "launchParentAction";
	
	protected QMLikeMindedAttendeeListHelper mListHelper;
	protected QMLikeMindedComponent mLikeMindedComponent;
	protected LikeMindedDAO mLikeMindedDAO;
	protected LikeMindedNetworkHelperImpl mNetworkHelper;
	
	public QMLikeMindedAttendeesComponent(Context context,
			QMQuickEvent qpSnapEvent, Injector injector) {
		super(context, qpSnapEvent, injector);
	}
	
	@Override
	public void setup(Context context) {
		super.setup(context);
		mNetworkHelper = new LikeMindedNetworkHelperImpl(getQMQuickEvent());
		// getMyLikeMindedAttendees calls this helper, so its dependencies are injected here during
		// setup.
		getInjector().inject(mNetworkHelper);
		mLikeMindedDAO = new LikeMindedDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
		mListHelper = new QMLikeMindedAttendeeListHelper(this, getLocaler(), getGraphicsHelper());
	}
	
	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
        // The map may lack this component, leaving the field null; hasLikeMindedComponent checks
        // for null and for isConfigured.
        mLikeMindedComponent = (QMLikeMindedComponent) getQMQuickEvent().getQMComponentsByName().get(QMLikeMindedComponent.getComponentName());
	}
	
	@Override
	public Intent getMainViewIntent(Context context) {
		// The parent intent is built first so its extras can be checked for the launch-parent
		// flag; if the pager applies, a new intent replaces it and the parent's extras are not
		// carried over.
		Intent originalIntent = getParentMainViewIntent(context);
		Bundle bundle = originalIntent.getExtras();
		if (shouldLaunchLikeMinded(bundle)) {
			originalIntent = new Intent(context, QMLikeMindedAttendeeFragmentPagerActivity.class);
	        originalIntent.putExtra("component_id", this.getComponentId());
	        originalIntent.putExtra("snapEventAppId", this.getQMQuickEvent().getAppId());
		}
		return originalIntent;
	}
	
	protected Intent getParentMainViewIntent(Context context) {
		return super.getMainViewIntent(context);
	}
	
	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		QMFragment fragment;
		if (shouldLaunchLikeMinded(bundle)) {
			// shouldLaunchLikeMinded accepts a null bundle, so a fresh one is created only here,
			// to hold the ids the pager needs.
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("component_id", getComponentId());
			bundle.putString("snapEventAppId", getQMQuickEvent().getAppId());
			fragment = LikeMindedAttendeePagerFragment.newInstance(bundle);
			
		} else {
			fragment = super.getMainFragment(bundle);
		}
		return fragment;
	}
	
	/**
	 * Skips the like-minded check; the pager uses it for its first tab, because getMainFragment
	 * would return another pager there.
	 */
	public QMFragment getParentMainFragment(Bundle bundle) {
		return super.getMainFragment(bundle);
	}
	
	public QMFragment getLikeMindedListFragment(Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// The caller's bundle is modified in place before it becomes the fragment's arguments.
		bundle.putString("component_id", getComponentId());
		bundle.putString("snapEventAppId", getQMQuickEvent().getAppId());
		QMFragment frag = LikeMindedAttendeesListFragment.newInstance();
		frag.setArguments(bundle);
		return frag;
	}
	
	public Intent getLikeMindedSearchIntent(Context context) {
		Intent intent = new Intent(context, LikeMindedAttendeeSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		// The SEARCH_LIKE_MINDED index makes the search screen query like-minded attendees instead
		// of the general list.
		intent.putExtra(QMBundleKeys.SEARCH_INDEX, LikeMindedAttendeeSearchActivity.SEARCH_LIKE_MINDED);
		return intent;
	}
	
	public QMLikeMindedAttendeeListHelper getLikeMindedAttendeeListHelper() {
		return mListHelper;
	}
	
	protected boolean hasLikeMindedComponent() {
		return mLikeMindedComponent != null && mLikeMindedComponent.isConfigured();
	}
	
	public QMLikeMindedComponent getLikeMindedComponent() {
		return mLikeMindedComponent;
	}
	
	public LikeMindedDAO getLikeMindedDAO() {
		return mLikeMindedDAO;
	}
	
	public void getMyLikeMindedAttendees(QMCallback<Boolean> callback) {
		mNetworkHelper.getMyLikeMinded(callback);
	}
	
	public AdapterView.OnItemClickListener getOnListItemClickedIntent(final Context context) {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row id, not the position, picks the attendee: it is loaded from
				// mAttendeeDAO, its id is passed as the "ID" extra, and it is invalidated after
				// the activity starts.
				Intent intent = getDetailIntent(context, null);
				QMAttendee attendee = (QMAttendee) mAttendeeDAO.init(id);
				Bundle bundle = new Bundle();
				bundle.putLong("ID", attendee.getId());
				intent.putExtras(bundle);
				context.startActivity(intent);
				attendee.invalidate();
			}
		};
	}
	
	@Override
	public Intent getOnListItemClickedIntent(Context context,
			int position, long id, Cursor cursor) {
		Intent intent = super.getOnListItemClickedIntent(context, position, id, cursor);
		// Marks intents from the parent list, so a main view requested with these extras takes the
		// parent path and not the pager.
		intent.putExtra(KEY_LAUNCH_PARENT_ACTION, true);
		return intent;
	}
	
	private boolean shouldLaunchParentAction(Bundle bundle) {
		boolean shouldLaunchParentMainView = false;
		// A null bundle or a missing key gives false.
		if (bundle != null && bundle.containsKey(KEY_LAUNCH_PARENT_ACTION)) {
			shouldLaunchParentMainView = bundle.getBoolean(KEY_LAUNCH_PARENT_ACTION);
		}
		return shouldLaunchParentMainView;
	}
	
	protected boolean shouldLaunchLikeMinded(Bundle bundle) {
		// The set count is read on every call, even when a later condition fails. For example,
		// with a configured component, a logged-in user and 0 sets, the result is false and the
		// parent list is shown.
		int count = getLikeMindedDAO().getNumberOfSets();
		return hasLikeMindedComponent() && !shouldLaunchParentAction(bundle) 
			   && getQMQuickEvent().getQMUserManager().getUserLoggedIn() && count > 0;
	}
}
