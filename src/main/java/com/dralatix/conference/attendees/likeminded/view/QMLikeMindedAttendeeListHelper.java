/*
 * Supplies a list screen with the current user's like-minded attendees. It reads the user's
 * attendee id, queries like-minded rows through the component's DAO, and wraps the resulting
 * cursor in a row adapter set to the like-minded search type. It also provides header text for
 * empty and failed loads, a placeholder image, and a standard options menu whose search item opens
 * the like-minded search. The DAO is cached once in the constructor; every other dependency is
 * read from the component on each call.
 */
package com.dralatix.conference.attendees.likeminded.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.conference.attendees.likeminded.adapter.LikeMindedAttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.likeminded.view.search.LikeMindedAttendeeSearchActivity;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.settings.QMSettingsComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.loader.helper.CursorLoaderHelperImpl2;
import com.dralatix.core.loader.helper.LoaderAdapterHelper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.QMGraphicsHelper;

public class QMLikeMindedAttendeeListHelper {

	protected Localer mLocaler;
	protected QMGraphicsHelper mGraphicsHelper;
	protected QMLikeMindedAttendeesComponent mLikeMindedAttendeesComponent;
	protected LikeMindedDAO mLikeMindedDAO;
	
	
	public QMLikeMindedAttendeeListHelper(QMLikeMindedAttendeesComponent component, Localer localer, QMGraphicsHelper graphicsHelper){
		mLikeMindedAttendeesComponent = component;
		mLocaler = localer;
		mGraphicsHelper = graphicsHelper;
		
		
		// The DAO is taken from the component once here and reused by getListData and
		// getListAdapter, so both work against the same DAO instance.
		mLikeMindedDAO = component.getLikeMindedDAO();
		
	}
	
	public LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		// A fresh loader helper is built on every call; this class keeps no loader state of its
		// own.
		return new CursorLoaderHelperImpl2();
	}

	public Cursor getListData(Context ctx) {
		// The user's attendee id is read on every load rather than cached, so the query always
		// uses the id current at load time.
		String userAttendeeID = mLikeMindedAttendeesComponent.getQMQuickEvent().getQMUserManager().getUserAttendeeId();
		return mLikeMindedDAO.getMyLikeMinded(userAttendeeID);
	}
	
	public QMCursorBaseAdapter2 getListAdapter(Context ctx, Cursor cursor){
		QMStyleSheet styleSheet = mLikeMindedAttendeesComponent.getQMQuickEvent().getStyleSheet();
		AttendeeDAO attendeeDAO = mLikeMindedAttendeesComponent.getQPAttendeeDAO();
		LikeMindedAttendeeRowCursorAdapter adapter = new LikeMindedAttendeeRowCursorAdapter(ctx, attendeeDAO, mLikeMindedDAO, styleSheet, mLikeMindedAttendeesComponent, cursor);
		// Uses the search type constant declared by the search activity, so list rows here and
		// rows on the search screen are set up the same way.
		adapter.setSearchType(LikeMindedAttendeeSearchActivity.SEARCH_LIKE_MINDED);
		return adapter;
	}
	public int getListRowLayout(){
		return R.layout.attendees_row;
	}
	

	public String getListHeaderMessage(Context ctx) {
		// Expects a settings component registered in the event's map under its component name; if
		// none is there, the cast and the getTitle call below have nothing to work on.
		QMSettingsComponent profileComponent = (QMSettingsComponent)mLikeMindedAttendeesComponent.getQMQuickEvent().getQMComponentsByName().get(QMSettingsComponent.getComponentName());
		String profileTitle = profileComponent.getTitle();
		// A null or empty settings title falls back to the localized settings label, with the
		// bundled string resource passed as that label's default.
		if(TextUtils.isEmpty(profileTitle))
			profileTitle = mLocaler.getString(L.LABEL_SETTINGS, ctx.getString(R.string.LABEL_SETTINGS));
		
		// The empty-list text is formatted with two values in this order: the settings title
		// resolved above, then this component's own title.
		return mLocaler.getString(L.LABEL_EMPTY_LIKEMINDED, ctx.getString(R.string.LABEL_EMPTY_LIKEMINDED), profileTitle, mLikeMindedAttendeesComponent.getTitle());
	}
	
	public String getListHeaderFailMessage(Context ctx) {
		return mLocaler.getString(L.LABEL_EMPTY_LIKEMINDED_FAIL, ctx.getString(R.string.LABEL_EMPTY_LIKEMINDED_FAIL));
	}	
	
	public String getListTitle(Context ctx){
		return null;
	}
	
	public int getPlaceholderResourceId() {
		return R.drawable.bg_like_minded;
	}
	
	public Drawable getPlaceholderDrawable(Context context) {
		// Looks up the placeholder by the name "bg_like_minded", the same name as the resource in
		// getPlaceholderResourceId, letting the graphics helper resolve it for this event.
		return mGraphicsHelper.getDrawable(context, "bg_like_minded", mLikeMindedAttendeesComponent.getQMQuickEvent());
    }
	
	
	public boolean providesOptionsMenu() {
		// Always true, so the host screen asks this helper to build and handle the options menu.
		return true;
	}

	public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.list_standard_menu, menu);
	}

	public boolean getOnOptionsItemSelected(Context ctx, MenuItem item) {
		// Stays false for any item other than search, so the host can pass that item on to other
		// handlers.
		boolean eventHandled = false;
		switch (item.getItemId()) {

		case R.id.search: {
			// The search intent comes from the component and is started from the caller's context,
			// not from a context held here.
			Intent searchIntent = mLikeMindedAttendeesComponent.getLikeMindedSearchIntent(ctx);
			ctx.startActivity(searchIntent);
			eventHandled = true;
			break;
		}
		}
		return eventHandled;
	}

}
