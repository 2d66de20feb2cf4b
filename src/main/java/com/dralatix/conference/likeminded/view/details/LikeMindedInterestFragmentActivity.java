package com.dralatix.conference.likeminded.view.details;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The interests of one like-minded set (extra "ID" = the set's LikeMinded row _id) with the
 * signed-in user's picks checked. A tap saves the pick locally; Save, or leaving after a change,
 * sends the set's picks to the server.
 */
public class LikeMindedInterestFragmentActivity extends FragmentActivity {

	private static final int MENU_SAVE = Menu.FIRST;

	protected QMLikeMindedComponent mLikeMindedComponent;
	protected LikeMindedDAO mLikeMindedDAO;
	protected Localer mLocaler;
	protected String mUserId;
	protected String mLikeMindedId;
	protected ListView mListView;
	private Cursor mInterestCursor;
	/**
	 * True when a pick changed since the picks were last sent.
	 */
	protected boolean mPicksChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QMQuickEvent qmQuickEvent = QMMultiEventManagerImpl.getInstance().getQuickEvent(getIntent().getStringExtra("snapEventAppId"));
		mLikeMindedComponent = (QMLikeMindedComponent) qmQuickEvent.getQMComponentById(getIntent().getStringExtra("component_id"));
		mLikeMindedDAO = mLikeMindedComponent.getLikeMindedDAO();
		mLocaler = mLikeMindedComponent.getLocaler();
		mUserId = qmQuickEvent.getQMUserManager().getUserAttendeeId();

		QMLikeMinded set = mLikeMindedDAO.init(getIntent().getLongExtra("ID", 0));
		mLikeMindedId = set.getLikeMindedId();

		setContentView(R.layout.likeminded_interests);
		setTitle(getIntent().getStringExtra("activity_title"));
		((TextView) findViewById(R.id.likeminded_interests_header)).setText(set.getName());

		mInterestCursor = mLikeMindedDAO.getInterestListingData(mLikeMindedId);
		mListView = (ListView) findViewById(R.id.likeminded_interests_list);
		mListView.setAdapter(new SimpleCursorAdapter(this, R.layout.likeminded_interest_row, mInterestCursor,
				new String[] {QMInterest.Name}, new int[] {R.id.likeminded_interest_name}, 0));
		checkMyInterests();
		mListView.setOnItemClickListener(getOnItemClickListener());

		mLikeMindedComponent.setUserHasSeenInterests(mUserId, true);
	}

	/**
	 * Checks the rows of the interests the user has picked in this set.
	 */
	protected void checkMyInterests() {
		HashSet<String> picked = new HashSet<>();
		Cursor myInterests = mLikeMindedDAO.getMyInterestListingData(mLikeMindedId, mUserId);
		for (int i = 0; i < myInterests.getCount(); i++) {
			myInterests.moveToPosition(i);
			picked.add(myInterests.getString(myInterests.getColumnIndex(QMMyInterest.InterestId)));
		}
		myInterests.close();
		for (int i = 0; i < mInterestCursor.getCount(); i++) {
			mInterestCursor.moveToPosition(i);
			mListView.setItemChecked(i, picked.contains(mInterestCursor.getString(mInterestCursor.getColumnIndex(QMInterest.InterestsId))));
		}
	}

	/**
	 * The list has already toggled the row's check when this runs; the row id is the Interests
	 * row _id.
	 */
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				QMMyInterest myInterest = mLikeMindedDAO.createMyLikeMindedInterest(id, mUserId, mListView.isItemChecked(position));
				mLikeMindedComponent.saveInterestLocally(myInterest);
				myInterest.invalidate();
				mPicksChanged = true;
			}
		};
	}

	/**
	 * Sends the interest ids checked in this set, with the set's likeMindedId (what the server's
	 * saveInterests takes, whatever the component names the argument).
	 */
	protected void saveInterests() {
		ArrayList<String> interestIds = new ArrayList<>();
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		for (int i = 0; i < mInterestCursor.getCount(); i++) {
			if (checked.get(i)) {
				mInterestCursor.moveToPosition(i);
				interestIds.add(mInterestCursor.getString(mInterestCursor.getColumnIndex(QMInterest.InterestsId)));
			}
		}
		mPicksChanged = false;
		mLikeMindedComponent.saveInterests(getSaveInterestsCallback(), mLikeMindedId, interestIds);
	}

	/**
	 * The answer may come after this screen closed, so the failure toast uses the application
	 * context.
	 */
	protected QMCallback<Boolean> getSaveInterestsCallback() {
		final Context appContext = getApplicationContext();
		final String failedMessage = mLocaler.getString(L.ALERT_LIKEMINDED_SAVE_FAILED_MESSAGE, getString(R.string.ALERT_LIKEMINDED_SAVE_FAILED_MESSAGE));
		return new QMCallback<Boolean>() {
			@Override
			public void done(Boolean result, Exception e) {
				if (!result) {
					Toast.makeText(appContext, failedMessage, Toast.LENGTH_LONG).show();
				}
			}
		};
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, mLocaler.getString(L.BUTTON_SAVE, getString(R.string.BUTTON_SAVE)))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SAVE) {
			saveInterests();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Leaving the screen (back, finish, another screen) sends the picks if they changed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mPicksChanged) {
			saveInterests();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mInterestCursor.close();
	}
}
