/*
 * Declares the data access contract for the Like Minded feature on top of the shared base DAO for
 * like-minded sets. It covers building interest, attendee-interest and attendee-match records from
 * cursors, ids or nothing. It also covers returning cursors for sets, the interests of a set, an
 * attendee's chosen interests and the attendees matched to one attendee.
 */
package com.dralatix.conference.likeminded.dao;

import android.database.Cursor;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

public abstract class LikeMindedDAO extends QMBaseDAO<QMLikeMinded>{
	
	public LikeMindedDAO(QMContext dbContext, QMLocaleAccessor accessor) {
		super(dbContext, accessor);
	}

	public abstract QMInterest initInterest(Cursor c);
	public abstract QMMyInterest initMyInterest(Cursor c);
	public abstract QMMyInterest initMyInterest(String userId, String interestId);

	public abstract int getNumberOfSets();
	public abstract Cursor getMyInterestListingData(String likeMindedId, String userId);
	/**
	 * Unlike the two-argument variant, this one covers all of the attendee's chosen interests, not
	 * only those of one set.
	 */
	public abstract Cursor getMyInterestListingData(String attendeeId);
	public abstract Cursor getInterestListingData(String likeMindedId);

	/**
	 * Builds or reuses the attendee's interest record and sets its active flag; it is not saved
	 * here.
	 */
	public abstract QMMyInterest createMyLikeMindedInterest(String interestId, String attendeeId, boolean isActive);
	/**
	 * Takes the interest's local row id instead of its interest id.
	 */
	public abstract QMMyInterest createMyLikeMindedInterest(long _id, String attendeeId, boolean value);
	
	public abstract Cursor getMyLikeMinded(String attendeeId);
	public abstract QMMyLikeMinded initMyLikeMinded(long _id);
	public abstract QMMyLikeMinded initMyLikeMinded(Cursor c);
	public abstract QMMyLikeMinded initMyLikeMinded(Cursor c, int i);
	public abstract QMMyLikeMinded initMyLikeMinded();
	public abstract QMMyLikeMinded initMyLikeMinded(String likeMindedAttendeeId, String attendeeId);

}
