/*
 * Shows the event's attendees in a sticky list loaded by a loader. initData casts the fragment's
 * component to QMAttendeesComponent. Its DAO supplies the loader's cursor through getListingData
 * and is also passed to the row adapter. When loading finishes, the adapter is installed with the
 * attendees background and an empty-state title, and taps are sent to the component's detail
 * intent. The content observer reloads only on changes to this event's Attendees table.
 */
package com.dralatix.conference.attendees.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.adapter.AttendeeRowViewHolderCursorAdapter2;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference13.R;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMStickyListLoaderFragment;
import com.dralatix.quickstart.localization.L;

/**
 * Lists the event's attendees by name under letter headers; a tap opens the attendee's details.
 */
public class AttendeeListFragment extends QMStickyListLoaderFragment<QMCursorBaseAdapter2, Cursor> {

	protected QMAttendeesComponent qmAttendeesComponent;

	public static AttendeeListFragment newInstance(Bundle bundle) {
		AttendeeListFragment fragment = new AttendeeListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData() {
		super.initData();
		// The loader, adapter and click code below read this field, so it is null until initData
		// has run.
		qmAttendeesComponent = (QMAttendeesComponent) qmComponent;
	}

	@Override
	protected LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl2();
	}

	@Override
	protected void onLoaderFinish(Cursor data) {
		// This is the localized empty-list title, with the built-in string as fallback and the
		// component's title passed in as an argument.
		String title = localer.getString(L.LABEL_EMPTY_ATTENDEES_TITLE, getString(R.string.LABEL_EMPTY_ATTENDEES_TITLE), qmComponent.getTitle());
		setListAdapter(mLoaderHelper.getAdapter(), R.drawable.bg_attendees,
				qmComponent.getGraphicsHelper().getDrawable(mContext, "bg_attendees", qmQuickEvent), title, null);
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	protected QMCursorBaseAdapter2 createListAdapter(Cursor cursor) {
		return new AttendeeRowViewHolderCursorAdapter2(mContext, qmAttendeesComponent.getQPAttendeeDAO(),
				qmQuickEvent.getStyleSheet(), qmAttendeesComponent, cursor);
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// id is the row's _id from the listing cursor, and it becomes the "ID" extra of
				// the detail intent.
				startActivity(qmAttendeesComponent.getOnListItemClickedIntent(mContext, position, id, mLoaderHelper.getAdapter().getCursor()));
			}
		};
	}

	@Override
	public Cursor getLoaderContents() {
		return qmAttendeesComponent.getQPAttendeeDAO().getListingData();
	}

	@Override
	protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
		return new ActiveRecordObjectLoader.LoaderContentObserver() {
			@Override
			public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
				// Both tests must pass. A change to Attendees in another event's database, or to
				// another table of this event, does not trigger a reload.
				return qmQuickEvent.getAppId().equals(event.dbContext.getAppId())
						&& event.tableName.equals(QMAttendee.TABLE_NAME);
			}
		};
	}
}
