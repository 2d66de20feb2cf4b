/*
 * Cursor adapter for like-minded attendee rows, with sticky headers grouping rows by rounded
 * like-mindedness percentage. Filtering uses a custom filter query provider when one is set.
 * Without one, the like-minded search type queries attendees against the logged-in user's attendee
 * id, and any other type falls back to the parent query.
 */
package com.dralatix.conference.attendees.likeminded.adapter;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.adapter.AttendeeRowViewHolderCursorAdapter2;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.likeminded.view.search.LikeMindedAttendeeSearchActivity;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.qmstylesheet.QMStyleSheet;

public class LikeMindedAttendeeRowCursorAdapter extends AttendeeRowViewHolderCursorAdapter2{
	
	protected LikeMindedDAO mLikeMindedDAO;
	public LikeMindedAttendeeRowCursorAdapter(Context context,
			AttendeeDAO attendeeDAO, LikeMindedDAO likeMindedDAO,
			QMStyleSheet styleSheet, QMAttendeesComponent qmAttendeesComponent, Cursor c) {
		super(context, attendeeDAO, styleSheet, qmAttendeesComponent, c);
		// The search type is fixed to like-minded at construction, so the built-in filter path
		// takes the first switch case unless it is changed later.
		setSearchType(LikeMindedAttendeeSearchActivity.SEARCH_LIKE_MINDED);
		mLikeMindedDAO = likeMindedDAO;
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor cursor;
		if(getFilterQueryProvider() != null){
			cursor = getFilterQueryProvider().runQuery(constraint);
		}else{
			switch(getSearchType()){
			case LikeMindedAttendeeSearchActivity.SEARCH_LIKE_MINDED:
				String attendeeId = mQPAttendeesComponent.getQMQuickEvent().getQMUserManager().getUserAttendeeId();
				cursor = mAttendeeDAO.getAttendeesFilterByLikeMinded(attendeeId, constraint.toString());
				break;
				default:
					cursor = super.runQueryOnBackgroundThread(constraint);
			}
			// The row count goes to the observer only for the built-in queries; a custom
			// provider's results are not reported.
			notifyRowCountToObserver(cursor.getCount());
		}
		return cursor;
	}
	
	@Override
	public long getHeaderId(int position) {
		// Reads the row at this position from the adapter's current cursor through the DAO to get
		// its like-mindedness value.
		QMMyLikeMinded myLikeMindedAttendee = mLikeMindedDAO.initMyLikeMinded(getCursor(), position);
		double value = myLikeMindedAttendee.getLikeMindedness();
		// Rounds as the header text does, so 87.6 and 88.3 share header id 88.
		return Math.round(value);
	}
	
	@Override
	protected String getHeaderViewText(int position) {
		QMMyLikeMinded myLikeMindedAttendee = mLikeMindedDAO.initMyLikeMinded(getCursor(), position);
		double value = myLikeMindedAttendee.getLikeMindedness();
		// For example, 87.6 is rounded to 88 and shown as "88%", matching the header id.
		return String.format("%d%%", Math.round(value));
	}
}
