/*
 * Shows the user's like-minded attendees in a sticky-header list loaded from local data. initData
 * resolves the component and its list helper, then starts a network fetch when the device is
 * online. The loader reads rows through the helper and reloads when this app's "MyLikeMinded"
 * table changes. When the fetch finishes, the callback records whether it succeeded and refreshes
 * the list, so the header can switch to the failure message. Adapter, placeholder, title and
 * options menu all come from the helper.
 */
package com.dralatix.conference.attendees.likeminded.view;

import android.database.Cursor;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMStickyListLoaderFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.utility.ActivityUtility;

public class LikeMindedAttendeesListFragment extends
		QMStickyListLoaderFragment<QMCursorBaseAdapter2, Cursor> {

	/**
	 * Starts true, so the normal header message shows when no fetch runs (offline) or before its
	 * callback arrives.
	 */
	protected boolean retrievalSuccess = true;
	protected QMLikeMindedAttendeeListHelper mLikeMindedAttendeeListHelper;
	protected QMLikeMindedAttendeesComponent qmLikeMindedAttendeesComponent;
	private Cursor mListCursor;
	
	public static LikeMindedAttendeesListFragment newInstance() {
		return new LikeMindedAttendeesListFragment();
	}
	
	@Override
	protected void initData() {
		super.initData();
		// Looked up by component name from the event, separately from qmComponent, which
		// retrieveLikeMindedAttendees casts instead.
		qmLikeMindedAttendeesComponent = (QMLikeMindedAttendeesComponent) qmQuickEvent.getQMComponentsByName().get(QMLikeMindedAttendeesComponent.getComponentName());
		mLikeMindedAttendeeListHelper = qmLikeMindedAttendeesComponent.getLikeMindedAttendeeListHelper();
		// Runs after the helper is assigned; the callback it starts later calls refresh, which
		// relies on the helper.
		retrieveLikeMindedAttendees();
	}
	
	protected void retrieveLikeMindedAttendees() {
		QMLikeMindedAttendeesComponent likeMindedAttendeesComponent = (QMLikeMindedAttendeesComponent) qmComponent;
		// When offline, no fetch happens, retrievalSuccess stays true and the list shows whatever
		// is stored locally.
		if (ActivityUtility.isOnlineForAction(mContext)) {
			likeMindedAttendeesComponent.getMyLikeMindedAttendees(getMyLikeMindedCallback());
		}		
	}
	
	@Override
	protected LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		return new CursorLoaderHelperImpl2();
	}
	
	@Override
	protected void onLoaderFinish(Cursor data) {
		String headerMessage;
		// The header message depends on the last fetch result, and the other list settings come
		// from the helper.
		if (retrievalSuccess) {
			headerMessage = mLikeMindedAttendeeListHelper.getListHeaderMessage(mContext);
		} else {
			headerMessage = mLikeMindedAttendeeListHelper.getListHeaderFailMessage(mContext);
		}
		setListAdapter(mLoaderHelper.getAdapter(), mLikeMindedAttendeeListHelper.getPlaceholderResourceId(), 
				mLikeMindedAttendeeListHelper.getPlaceholderDrawable(mContext), mLikeMindedAttendeeListHelper.getListTitle(mContext), headerMessage);
		// The click listener is set again after every load finishes.
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	protected QMCursorBaseAdapter2 createListAdapter(Cursor cursor) {
		return mLikeMindedAttendeeListHelper.getListAdapter(mContext, cursor);
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return qmLikeMindedAttendeesComponent.getOnListItemClickedIntent(mContext);
	}

	@Override
	public Cursor getLoaderContents() {
		// The cursor is kept so onDestroy can close it; each load replaces the stored reference.
		mListCursor = mLikeMindedAttendeeListHelper.getListData(mContext);
		return mListCursor;
	}

	@Override
	protected void styleViews() {
	}
	
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	mLikeMindedAttendeeListHelper.getOnCreateOptionsMenu(menu, inflater);
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return mLikeMindedAttendeeListHelper.getOnOptionsItemSelected(mContext, item);
	}	
    
    @Override
    protected boolean providesOptionsMenu() {
    	return mLikeMindedAttendeeListHelper.providesOptionsMenu();
    }
	
	@Override
	protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
		return new ActiveRecordObjectLoader.LoaderContentObserver() {
			
			@Override
			public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent arg) {
				// A change counts only when the database belongs to this app and the table is
				// "MyLikeMinded"; changes to other tables or apps do not reload the list.
				return
					qmQuickEvent.getAppId().equals(arg.dbContext.getAppId()) && 
					arg.tableName.equals("MyLikeMinded");
			}
		};
	} 
	
	protected QMCallback<Boolean> getMyLikeMindedCallback() {
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean result, Exception e) {
				// The callback can arrive after the fragment is detached; the result is then
				// dropped and no refresh happens.
				if (isAdded()) {
					retrievalSuccess = result;
					// Reloading rebuilds the adapter through onLoaderFinish, so the header picks
					// up the new success or failure message.
					refresh();
				}
			}
		};
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cursor is null if the loader never ran.
		if (mListCursor != null) {
			mListCursor.close();
		}
	}

}
