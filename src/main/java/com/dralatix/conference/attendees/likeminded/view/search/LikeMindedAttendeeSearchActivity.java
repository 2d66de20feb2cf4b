/*
 * Specializes the attendee search screen for like-minded results. It finds the like-minded
 * component by name, takes both DAOs from it, and installs a like-minded row adapter that starts
 * with no cursor. The query hint is the localized name-search label. A tapped row is resolved in
 * two steps, like-minded record then matched attendee, and the component's detail screen is opened
 * for that attendee. setupAdapters must run before any click, because the listener reads the DAO
 * fields it sets.
 */
package com.dralatix.conference.attendees.likeminded.view.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.likeminded.QMLikeMindedAttendeesComponent;
import com.dralatix.conference.attendees.likeminded.adapter.LikeMindedAttendeeRowCursorAdapter;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.attendees.view.search.AttendeeSearchActivity;
import com.dralatix.conference.likeminded.dao.LikeMindedDAO;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.localization.L;

public class LikeMindedAttendeeSearchActivity extends AttendeeSearchActivity {
   		
	/**
	 * The search type of LikeMindedAttendeeRowCursorAdapter's like-minded filter.
	 */
	public static final int SEARCH_LIKE_MINDED = 6;
    
    protected AttendeeDAO mAttendeeDAO;
    protected LikeMindedDAO mLikeMindedDAO;

	
    public void setupAdapters() {
 	   // The component must be registered under its own component name, or the cast and the DAO
 	   // lookups below have nothing to use.
 	   QMLikeMindedAttendeesComponent component = (QMLikeMindedAttendeesComponent)qmQuickEvent.getQMComponentsByName().get(QMLikeMindedAttendeesComponent.getComponentName());
       mAttendeeDAO = component.getQPAttendeeDAO();
       mLikeMindedDAO = component.getLikeMindedDAO();
              
       // The adapter is created with a null cursor, so the list is empty until a cursor is
       // supplied.
       mCurrentAdapter = new LikeMindedAttendeeRowCursorAdapter(this, mAttendeeDAO, mLikeMindedDAO, styleSheet, component, null);
    }
   
    public void setupActionItems(){
    	String hint = localer.getString(L.LABEL_SEARCH_NAME, getString(R.string.LABEL_SEARCH_NAME));
    	this.mSearchView.setQueryHint(hint);
    }
   
    public AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's row id is treated as a like-minded record id, not an attendee id;
				// e.g. tapping row id 5 loads like-minded record 5, then the attendee that record
				// names.
				QMMyLikeMinded myLikeMinded = mLikeMindedDAO.initMyLikeMinded(id);
				QMAttendee attendee = mAttendeeDAO.init(myLikeMinded.getLikeMindedAttendeeId());

				Intent detailIntent = qmComponent.getDetailIntent(LikeMindedAttendeeSearchActivity.this, null);
				Bundle bundle = new Bundle();
				// The detail screen gets the attendee's own row id under the key "ID", not the
				// like-minded record id from the tapped row.
				bundle.putLong("ID", attendee.getId());
				detailIntent.putExtras(bundle);

				startActivity(detailIntent);
				// Both models are invalidated after the intent is sent; the intent carries only
				// the id, not these objects.
				attendee.invalidate();
				myLikeMinded.invalidate();

			}

		};
	}
}
