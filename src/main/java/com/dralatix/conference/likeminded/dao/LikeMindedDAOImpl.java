/*
 * Implements the Like Minded data access with query builders over two databases: ConferenceDB for
 * sets, interests and attendees, and UserInfoDB for an attendee's own interests and matches. The
 * init methods wrap the DAO's context and an id, a cursor or nothing into model objects. The
 * listing methods return open cursors that the caller must close. Interest choices go through
 * createMyLikeMindedInterest, which reuses an active record or builds a new one, then sets its
 * flag without saving.
 */
package com.dralatix.conference.likeminded.dao;

import android.database.Cursor;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.conference.likeminded.model.QMMyInterest;
import com.dralatix.conference.likeminded.model.QMMyLikeMinded;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDatabaseManagerImpl;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.quickstart.configuration.QMLocaleAccessor;

public class LikeMindedDAOImpl extends LikeMindedDAO {

	public LikeMindedDAOImpl(QMContext context, QMLocaleAccessor accessor) {
		super(context, accessor);
	}


	@Override
	public QMLikeMinded init() {
		return new QMLikeMinded(getDbContext());
	}

	@Override
	public QMLikeMinded init(Cursor c) {
		return new QMLikeMinded(getDbContext(), c);
	}

	@Override
	public QMLikeMinded init(Cursor c, int i) {
		return new QMLikeMinded(getDbContext(), c, i);
	}

	@Override
	public QMLikeMinded init(String objectId) {
		return new QMLikeMinded(getDbContext(), objectId);
	}

	@Override
	public QMLikeMinded init(long _id) {
		return new QMLikeMinded(getDbContext(), _id);
	}

	@Override
	public QMInterest initInterest(Cursor c) {
		return new QMInterest(getDbContext(), c);

	}

	public QMInterest initInterest(String id) {
		return new QMInterest(getDbContext(), id);
	}

	public QMInterest initInterest(long id) {
		return new QMInterest(getDbContext(), id);
	}

	public QMMyInterest initMyInterest() {
		return new QMMyInterest(getDbContext());

	}

	@Override
	public QMMyInterest initMyInterest(Cursor c) {
		return new QMMyInterest(getDbContext(), c);
	}

	@Override
	public QMMyInterest initMyInterest(String attendeeID, String interestID) {

		// Only active rows match, so an earlier choice that is no longer active is not found and
		// createMyLikeMindedInterest builds a new record for it.
		Cursor myInterestCursor = createDatabaseQuery("UserInfoDB")
		.setSelect("*")
		.setFrom("MyInterests")
		.setWhereClause("attendeeId", attendeeID) 
		.setWhereClause("interestId", interestID)
		.setWhereClause("qmActive", "1")
		.execute();

		return new QMMyInterest(getDbContext(), myInterestCursor);

	}

	@Override
	public Cursor getMyInterestListingData(String likeMindedId, String attendeeID) {
		// Called before the query so that the join can reach a table of the other database by its
		// database-qualified name.
		QMDatabaseManagerImpl.getInstance(QMApplication.context).getQPDatabaseWithAttachedDB(getDbContext(), "UserInfoDB");
		// Both joined tables have a qmActive column, so each of those filters names its table; a
		// row comes back only when both the set's interest link and the attendee's choice are
		// active.
		Cursor cursor = createDatabaseQuery("UserInfoDB")
		.setSelect("*")
		.setFrom("MyInterests")
		.setJoinClause(QMDatabaseQuery.JOIN_TYPE.INNER_JOIN, "ConferenceDB.LikeMindedInterests", 
				"interestId")
				.setWhereClause("likeMindedId", likeMindedId)
				.setWhereClause("LikeMindedInterests", 
						"qmActive", "1")
						.setWhereClause("attendeeId", attendeeID)
						.setWhereClause("MyInterests", 
								"qmActive", "1")
								.execute();
		return cursor;
	}

	@Override
	public Cursor getMyInterestListingData(String attendeeID) {
		Cursor cursor = createDatabaseQuery("UserInfoDB")
		.setSelect("*")
		.setFrom("MyInterests")
		.setWhereClause("attendeeId",  attendeeID)
		.setWhereClause("qmActive", "1")
		.execute();
		return cursor;
	}

	@Override
	public Cursor getListingData() {
		return  createDatabaseQuery("ConferenceDB")
		.setSelect("*")
		.setFrom("LikeMinded")
		.setWhereClause("qmActive", "1")
		.setOrderBy("sortOrder")
		.execute();
	}

	@Override
	public int getNumberOfSets() {
		// Returns the number of active sets and closes its own cursor, unlike the listing methods.
		Cursor c = createDatabaseQuery("ConferenceDB")
		.setSelect("COUNT(*)")
		.setFrom("LikeMinded")
		.setWhereClause("qmActive", "1")
		.setOrderBy("sortOrder")
		.execute();
		int count = c.getInt(0);
		c.close();
		return count;
	}

	@Override
	public Cursor getInterestListingData(String likeMindedId) {
		// Interests are joined to LikeMindedInterests on interestId to keep only those in the
		// given set, in sortOrder.
		Cursor cursor = createDatabaseQuery("ConferenceDB")
		.setSelect("*")
		.setFrom("Interests")
		.setJoinClause(QMDatabaseQuery.JOIN_TYPE.INNER_JOIN, "LikeMindedInterests", 
				"interestId")
				.setWhereClause("Interests", 
						"qmActive", "1")
						.setWhereClause("likeMindedId", likeMindedId)
						.setOrderBy("sortOrder")
						.execute();
		return cursor;

	}

	@Override
	public QMMyInterest createMyLikeMindedInterest(String interestID, String attendeeID, boolean isActive) {
		QMMyInterest myInterest = initMyInterest(attendeeID, interestID);
		if(!myInterest.exists()) {
			myInterest = initMyInterest();
			// A new record's id joins the interest and attendee ids with no separator, so interest
			// "I7" and attendee "A3" give "I7A3".
			myInterest.setMyInterestId(interestID+attendeeID);
			myInterest.setAttendeeId(attendeeID);
			myInterest.setInterestId(interestID);
		}
		// Set on both found and new records, so a caller can also switch an existing choice off.
		myInterest.setIsActive(isActive);
		return myInterest;
	}

	@Override
	public QMMyInterest createMyLikeMindedInterest(long _id, String attendeeID, boolean value) {
		// Resolves the local row id to the interest id, delegates, then invalidates the temporary
		// interest object.
		QMInterest interest = initInterest(_id);
		String interestID = interest.getInterestsId();
		QMMyInterest myInterest = createMyLikeMindedInterest(interestID, attendeeID, value);
		interest.invalidate();
		return myInterest;
	}


	@Override
	public Cursor getMyLikeMinded(String attendeeId) {
		QMDatabaseManagerImpl.getInstance(QMApplication.context).getQPDatabaseWithAttachedDB(getDbContext(), "ConferenceDB");
		// The WHERE filters on MyLikeMinded columns drop attendees with no matching row. Only
		// attendees with an active match for this attendee and likeMindedness above zero come
		// back, highest first, with ties ordered by lowercased last name and then first name.
		Cursor cursor = createDatabaseQuery("ConferenceDB")
						.setSelect("Attendees.*, MyLikeMinded.likeMindedness")
						.setFrom("Attendees")
						.setJoinClause(QMDatabaseQuery.JOIN_TYPE.LEFT_OUTER_JOIN, "UserInfoDB.MyLikeMinded", "likeMindedAttendeeId", "Attendees", "attendeeId")
						.setWhereClause("Attendees", "qmActive", "1")
						.setWhereClause("MyLikeMinded", "attendeeId", attendeeId)
						.setWhereClause("MyLikeMinded", "qmActive", "1")
						.setWhere("MyLikeMinded.likeMindedness > 0")
						.setOrderBy("MyLikeMinded.likeMindedness DESC", QMDatabaseQuery.lowerFunction("Attendees.lastName"), QMDatabaseQuery.lowerFunction("Attendees.firstName"))
						.execute();
		return cursor;
	}

	@Override
	public QMMyLikeMinded initMyLikeMinded(String likeMindedAttendeeId, String attendeeId) {
		// The cursor of active matches goes straight to the model constructor.
		Cursor myLikeMindedCursor = createDatabaseQuery("UserInfoDB")
									.setSelect("*")
									.setFrom("MyLikeMinded")
									.setWhereClause("likeMindedAttendeeId", likeMindedAttendeeId) 
									.setWhereClause("attendeeId", attendeeId)
									.setWhereClause("qmActive", "1")
									.execute();
		return new QMMyLikeMinded(getDbContext(), myLikeMindedCursor);
	}

	@Override
	public QMMyLikeMinded initMyLikeMinded() {
		return new QMMyLikeMinded(getDbContext());
	}

	@Override
	public QMMyLikeMinded initMyLikeMinded(long id) {
		return new QMMyLikeMinded(getDbContext(), id);
	}

	@Override
	public QMMyLikeMinded initMyLikeMinded(Cursor c) {
		return new QMMyLikeMinded(getDbContext(), c);
	}

	@Override
	public QMMyLikeMinded initMyLikeMinded(Cursor c, int i) {
		return new QMMyLikeMinded(getDbContext(), c, i);
	}

	/**
	 * Each call makes a new query bound to the named database; the DAO methods differ only in
	 * which database name they pass.
	 */
	protected QMDatabaseQuery createDatabaseQuery(String dbName){
		return new QMDatabaseQuery(getDbContext(), dbName);

	}

}
