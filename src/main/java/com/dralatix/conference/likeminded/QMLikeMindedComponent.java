/*
 * Wires the Like Minded feature into the event app: setup builds the network helper, list
 * provider, DAO and preference manager, and the other methods hand these out or use them. Views
 * are reached through intents or a fragment that carry the component id and the event app id,
 * while the detail fragment and search return null. Interests are saved and loaded through the
 * network helper, one interest can be saved to the local database, and two per-user flags live in
 * shared preferences. setup must run before any method that uses these fields, since they stay
 * null until then.
 */
package com.dralatix.conference.likeminded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.dao.LikeMindedDAOImpl;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference.likeminded.service.LikeMindedNetworkHelper;
import com.dralatix.conference.likeminded.service.LikeMindedNetworkHelperImpl;
import com.dralatix.conference.likeminded.view.LikeMindedSetFragmentActivity;
import com.dralatix.conference.likeminded.view.LikeMindedSetListFragment;
import com.dralatix.conference.likeminded.view.details.LikeMindedInterestFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.QMSPManagerImpl;
import com.dralatix.utility.QMSharedPreferenceManager;

import java.util.ArrayList;

public class QMLikeMindedComponent extends QMComponentBase {

	private LikeMindedStandardListProvider likeMindedStandardListProvider;
	private LikeMindedDAO mLikeMindedDAO;
	protected LikeMindedNetworkHelper mNetworkHelper;
	/**
	 * Prefix of the per-user preference key; the user id is appended with no separator, so user
	 * "42" gives "userHasSeenInterests42".
	 */
	static final String USER_HAS_SEEN_INTERESTS = "userHasSeenInterests";
	/**
	 * Prefix for the per-user alert flag, read by shouldShowUserAlert and written by
	 * setShouldShowUserToast, which share this one key.
	 */
	static final String SHOULD_SHOW_USER_TOAST = "shouldShowUserAlert";
	protected QMSharedPreferenceManager mSPManager;


	public QMLikeMindedComponent(Context context, QMQuickEvent current, Injector injector) {
		super(context, current, injector);
	}

	public static String getComponentName() {
		return "Like Minded";
	}

	@Override
	public void setup(Context context) {
		QMQuickEvent current = getQMQuickEvent();
		mNetworkHelper = new LikeMindedNetworkHelperImpl(current);
		// The helper is built with the event first and gets its injected dependencies only in this
		// call.
		getInjector().inject(mNetworkHelper);
		likeMindedStandardListProvider = new LikeMindedStandardListProvider(this);
		mLikeMindedDAO = new LikeMindedDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
		mSPManager = new QMSPManagerImpl(context);
	}

	@Override
	public void tearDown() {	
	}

	@Override
	public void refresh() {
	}

	@Override
	public void refresh(QMCallback callback) {
	}

	@Override
	public Intent getDetailIntent(Context context, QMObject item) {	
		// The item is not put into the intent; the activity receives only the component id, a
		// localized title with the bundled string resource as its default, and the event app id.
		Intent intent = new Intent(context, LikeMindedInterestFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("activity_title", getLocaler().getString(L.LABEL_INTERESTS, context.getString(R.string.LABEL_INTERESTS)));
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
        return intent;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QMObject item) {	
		// Only logs a warning and returns null; details are reached through getDetailIntent.
		QL.with(getQMQuickEvent().getQMContext(), this).w("Detail fragment for Like Minded is currently unsupported. Please use getDetailIntent() instead");
        return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		Intent intent = new Intent(context, LikeMindedSetFragmentActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("activity_title", getLocaler().getString(L.LABEL_INTERESTS, context.getString(R.string.LABEL_INTERESTS)));
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		return intent;
	}

	@Override
	public QMFragment getMainFragment(Bundle args) {	
		// A null bundle is replaced so the ids can be added; a given bundle is filled in place, so
		// the caller's bundle changes too.
		if(args == null){
			args = new Bundle();
		}
		args.putString("component_id", getComponentId());
		args.putString("snapEventAppId", getQMQuickEvent().getAppId());
		QMFragment frag = LikeMindedSetListFragment.newInstance(args);
		frag.setArguments(args);
        return frag;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}

	@Override
	public QMStandardListProvider getListFragmentInterface() {
		return likeMindedStandardListProvider;
	}


	public LikeMindedDAO getLikeMindedDAO() {
		return mLikeMindedDAO;
	}


	public void saveInterests(QMCallback<Boolean> callback, String likeMindedId, ArrayList<String> interestsIdArray) {
		mNetworkHelper.saveInterests(callback, likeMindedId, interestsIdArray);
	}

	
	public void getInterests(QMCallback<Boolean> callback) {
		mNetworkHelper.getInterests(callback);
	}
	
	public void saveInterestLocally(QMMyInterest interest) {
		try {
			// Any exception from save is caught and logged as a warning, so the caller gets no
			// sign that the write failed.
			interest.save();
		} catch (Exception e) {
			QL.with(getQMQuickEvent().getQMContext(), this).w("Unable to save selected interest: "+e.getMessage());
		}
	}
	

	public boolean getUserHasSeenInterests(String userId) {
		// Defaults to false, so a user with no stored flag counts as not having seen the
		// interests.
		return mSPManager.getBooleanSharedPreferences(getQMQuickEvent().getQMContext(), USER_HAS_SEEN_INTERESTS+userId, false);
	}
	

	public boolean shouldShowUserAlert(String userId) {
		// Defaults to true: the alert shows until setShouldShowUserToast stores false for this
		// user.
		return mSPManager.getBooleanSharedPreferences(getQMQuickEvent().getQMContext(), SHOULD_SHOW_USER_TOAST+userId, true);
	}
	

	public void setUserHasSeenInterests(String userId, boolean value) {
		mSPManager.putBooleanSharedPreferences(getQMQuickEvent().getQMContext(), USER_HAS_SEEN_INTERESTS+userId, value);
	}

	
	public void setShouldShowUserToast(String userId, boolean value) {
		mSPManager.putBooleanSharedPreferences(getQMQuickEvent().getQMContext(), SHOULD_SHOW_USER_TOAST+userId, value);
	}
}
