package com.dralatix.conference.attendees;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.adapter.AttendeeRowViewHolderCursorAdapter2;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.dao.AttendeeDAOImpl;
import com.dralatix.conference.attendees.view.AttendeeListFragment;
import com.dralatix.conference.attendees.view.details.AttendeeDetailActivity;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.conference13.R;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.tabs.QMFragmentPagerActivity;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

/**
 * Attendee component: lists the event's attendees by name, searches them by name and opens an
 * attendee's details. mAttendeeDAO stays null until setup() runs.
 */
public class QMAttendeesComponent extends QMComponentBase {

	protected AttendeeDAO mAttendeeDAO;

	public QMAttendeesComponent(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
		super(context, qmQuickEvent, injector);
	}

	public static String getComponentName() {
		return "Attendees";
	}

	@Override
	public void setup(Context context) {
		mAttendeeDAO = new AttendeeDAOImpl(getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager());
	}

	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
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

	public AttendeeDAO getQPAttendeeDAO() {
		return mAttendeeDAO;
	}

	/**
	 * The generic host, which shows getMainFragment.
	 */
	@Override
	public Intent getMainViewIntent(Context context) {
		Intent intent = new Intent(context, QMFragmentPagerActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		return intent;
	}

	/**
	 * The attendee list. A bundle passed in is changed in place and becomes the fragment's
	 * arguments.
	 */
	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("component_id", getComponentId());
		bundle.putString("snapEventAppId", getQMQuickEvent().getAppId());
		return AttendeeListFragment.newInstance(bundle);
	}

	/**
	 * item is not read: the attendee to show travels as the long extra "ID" (its row _id), which
	 * the caller adds.
	 */
	@Override
	public Intent getDetailIntent(Context context, QMObject item) {
		Intent intent = new Intent(context, AttendeeDetailActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS, context.getString(R.string.LABEL_DETAILS)));
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		return intent;
	}

	/**
	 * Always null: details open through getDetailIntent().
	 */
	@Override
	public QMFragment getDetailFragment(Context context, QMObject item) {
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		Intent intent = new Intent(context, AttendeeSearchActivity.class);
		intent.putExtra("component_id", getComponentId());
		intent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		intent.putExtra(QMBundleKeys.SEARCH_INDEX, AttendeeRowViewHolderCursorAdapter2.SEARCH_NAME);
		return intent;
	}

	/**
	 * The detail intent of the attendee whose row _id is id.
	 */
	public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor cursor) {
		Intent intent = getDetailIntent(context, null);
		intent.putExtra("ID", id);
		return intent;
	}

	@Override
	public QMStandardListProvider getListFragmentInterface() {
		return null;
	}
}
