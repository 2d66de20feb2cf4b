/*
 * Runs a live attendee search for one component. onCreate finds the event and component named in
 * the extras and creates an empty adapter. It links the adapter's row-count observer to the
 * no-results label. Every change of the search text then goes to the adapter's Filter, which
 * queries on a background thread. A tap reuses the component's detail intent with the row id, and
 * onDestroy drops the adapter's cursor.
 */
package com.dralatix.conference.attendees.view.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.adapter.AttendeeRowViewHolderCursorAdapter2;
import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Searches attendees by name as the user types; the extras name the event ("snapEventAppId"), the
 * component ("component_id") and the adapter's search type (QMBundleKeys.SEARCH_INDEX). A tap
 * opens the attendee's details.
 */
public class AttendeeSearchActivity extends FragmentActivity {

	protected QMQuickEvent qmQuickEvent;
	protected QMComponentBase qmComponent;
	protected QMCursorBaseAdapter2 mCurrentAdapter;
	protected QMStyleSheet styleSheet;
	protected Localer localer;
	protected SearchView mSearchView;
	protected ListView mListView;
	protected TextView mNoResultsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendee_search);
		Intent intent = getIntent();
		qmQuickEvent = QMMultiEventManagerImpl.getInstance().getQuickEvent(intent.getStringExtra("snapEventAppId"));
		// qmComponent must be a QMAttendeesComponent, because setupAdapters casts it.
		qmComponent = qmQuickEvent.getQMComponentById(intent.getStringExtra("component_id"));
		styleSheet = qmQuickEvent.getStyleSheet();
		localer = qmQuickEvent.getLocaler();
		mSearchView = (SearchView) findViewById(R.id.attendee_search_view);
		mListView = (ListView) findViewById(R.id.attendee_search_list);
		mNoResultsView = (TextView) findViewById(R.id.attendee_search_no_results);
		mNoResultsView.setText(localer.getString(L.LABEL_SEARCH_NO_RESULTS, getString(R.string.LABEL_SEARCH_NO_RESULTS)));

		// This must run before the cast and the listeners below, which all use mCurrentAdapter.
		setupAdapters();
		AttendeeRowViewHolderCursorAdapter2 adapter = (AttendeeRowViewHolderCursorAdapter2) mCurrentAdapter;
		// Without the extra, the name search is used.
		adapter.setSearchType(intent.getIntExtra(QMBundleKeys.SEARCH_INDEX, AttendeeRowViewHolderCursorAdapter2.SEARCH_NAME));
		adapter.setRowCountObserver(new AttendeeRowViewHolderCursorAdapter2.RowCountObserver() {
			@Override
			public void onRowCount(final int count) {
				// The count arrives on the filter's background thread, so the label is changed on
				// the UI thread. It shows for zero matches and hides for any other count.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mNoResultsView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
					}
				});
			}
		});
		mListView.setAdapter(mCurrentAdapter);
		mListView.setOnItemClickListener(getItemClickListener());

		setupActionItems();
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submitting only takes focus from the field, since the list already follows each
				// change of the text.
				mSearchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Each change starts a new filter pass. When the pass completes, the Filter swaps
				// the query's result cursor into the adapter.
				mCurrentAdapter.getFilter().filter(newText);
				return true;
			}
		});
	}

	/**
	 * Makes mCurrentAdapter, with no rows until the first search.
	 */
	public void setupAdapters() {
		QMAttendeesComponent component = (QMAttendeesComponent) qmComponent;
		// The null cursor leaves the list empty until the first filter result arrives.
		mCurrentAdapter = new AttendeeRowViewHolderCursorAdapter2(this, component.getQPAttendeeDAO(), styleSheet, component, null);
	}

	/**
	 * Sets up the search field.
	 */
	public void setupActionItems() {
		mSearchView.setQueryHint(localer.getString(L.LABEL_SEARCH_NAME, getString(R.string.LABEL_SEARCH_NAME)));
	}

	/**
	 * Opens the details of the tapped attendee, whose row _id is the row id.
	 */
	public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// item is passed as null because getDetailIntent does not read it; the attendee is
				// named by the row id added next.
				Intent detailIntent = qmComponent.getDetailIntent(AttendeeSearchActivity.this, null);
				detailIntent.putExtra("ID", id);
				startActivity(detailIntent);
			}
		};
	}

	/**
	 * Closes the cursor of the last search.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// changeCursor closes the cursor it replaces, so the result of the last search is released
		// here.
		mCurrentAdapter.changeCursor(null);
	}
}
