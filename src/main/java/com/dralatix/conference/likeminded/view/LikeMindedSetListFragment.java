/*
 * Shows the like-minded sets as a sticky list, handing data, row adapter, placeholder, header and
 * tap handling to the component's list provider. initData must run first, since it binds the
 * component and provider that every later hook reads. The base loader calls getLoaderContents for
 * the cursor and createListAdapter for the rows; onLoaderFinish then installs the adapter and the
 * click listener. The content observer reloads the list when this app's LikeMinded table changes.
 * On open it also asks the component to fetch the user's interests and may show a one-time
 * greeting toast.
 */
package com.dralatix.conference.likeminded.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.QMStickyListLoaderFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;

/**
 * Lists the like-minded sets through the component's list provider; on open it reads the user's
 * interests back from the server and greets a user once.
 */
public class LikeMindedSetListFragment extends QMStickyListLoaderFragment<QMCursorBaseAdapter2, Cursor> {

	/**
	 * Cast from the base class's qmComponent in initData; null before then.
	 */
	protected QMLikeMindedComponent mLikeMindedComponent;
	protected QMStandardListProvider<QMCursorBaseAdapter2, Cursor> mListProvider;

	public static LikeMindedSetListFragment newInstance(Bundle bundle) {
		LikeMindedSetListFragment frag = new LikeMindedSetListFragment();
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	protected void initData() {
		super.initData();
		// qmComponent is only usable after super.initData, so the cast must come after that call.
		mLikeMindedComponent = (QMLikeMindedComponent) qmComponent;
		mListProvider = mLikeMindedComponent.getListFragmentInterface();
		String userId = qmQuickEvent.getQMUserManager().getUserAttendeeId();
		// The flag is cleared right after the toast, so the greeting shows once for each attendee
		// id.
		if (mLikeMindedComponent.shouldShowUserAlert(userId)) {
			Toast.makeText(mContext, localer.getString(L.ALERT_LIKEMINDED_INITIAL_TOAST, getString(R.string.ALERT_LIKEMINDED_INITIAL_TOAST)), Toast.LENGTH_LONG).show();
			mLikeMindedComponent.setShouldShowUserToast(userId, false);
		}
		// Runs on every initData; the outcome arrives later through getInterestsCallback.
		mLikeMindedComponent.getInterests(getInterestsCallback());
	}

	/**
	 * The interests land in MyInterests; only a failure is shown, and only while the fragment is
	 * attached.
	 */
	protected QMCallback<Boolean> getInterestsCallback() {
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean result, Exception e) {
				// isAdded keeps the toast from using a detached fragment's context and resources.
				if (isAdded() && !result) {
					Toast.makeText(mContext, localer.getString(L.ALERT_LIKEMINDED_RETRIEVE_FAILED_MESSAGE, getString(R.string.ALERT_LIKEMINDED_RETRIEVE_FAILED_MESSAGE)), Toast.LENGTH_LONG).show();
				}
			}
		};
	}

	/**
	 * Redraws the rows so their way-in label follows the "has seen interests" flag after the
	 * interests screen closes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after the first load, so an early resume must skip the redraw.
		if (mLoaderHelper != null && mLoaderHelper.getAdapter() != null) {
			mLoaderHelper.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	protected LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		return mListProvider.getLoaderHelper();
	}

	@Override
	protected void onLoaderFinish(Cursor data) {
		// Runs after every load, so placeholder, title and header are set again each time and the
		// click listener is reattached.
		setListAdapter(mLoaderHelper.getAdapter(), mListProvider.getPlaceholderResourceId(),
				mListProvider.getPlaceholderDrawable(mContext), mListProvider.getListTitle(mContext),
				mListProvider.getListHeaderMessage(mContext));
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	protected QMCursorBaseAdapter2 createListAdapter(Cursor cursor) {
		return mListProvider.getListAdapter(mContext, cursor);
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the adapter's live cursor so the provider can move it to the tapped
				// position.
				Intent intent = mListProvider.getOnListItemClickedIntent(mContext, position, id, mLoaderHelper.getAdapter().getCursor());
				startActivity(intent);
			}
		};
	}

	@Override
	public Cursor getLoaderContents() {
		return mListProvider.getListData(mContext);
	}

	@Override
	protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
		return new ActiveRecordObjectLoader.LoaderContentObserver() {
			@Override
			public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
				// Reloads only for changes to the LikeMinded table within this event app's
				// database; other apps and other tables are ignored.
				return qmQuickEvent.getAppId().equals(event.dbContext.getAppId())
						&& event.tableName.equals("LikeMinded");
			}
		};
	}
}
