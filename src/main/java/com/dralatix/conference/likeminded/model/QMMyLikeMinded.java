/*
 * Maps one row of the MyLikeMinded table in UserInfoDB: a pairing of an attendee with another
 * attendee, plus a numeric likeMindedness score. LikeMindedNetworkHelperImpl.parseMyLikeMinded
 * either finds an existing row by the two attendee ids or fills a new one, then sets the score and
 * active flag and saves it. All values pass through the inherited data mapper.
 */
package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMMyLikeMinded extends QMObject {

    public static final String TABLE_NAME = "MyLikeMinded";

    /**
     * These are the mapper keys. The myLikeMindedId column receives the server's
     * likeMindedResultId when a new row is filled.
     */
    public static final String MyLikeMindedId = "myLikeMindedId";
    public static final String AttendeeId = "attendeeId";
    public static final String LikeMindedAttendeeId = "likeMindedAttendeeId";
    public static final String LikeMindedness = "likeMindedness";

    public QMMyLikeMinded(QMDBContext context, QMDatabaseDataMapper dataMapper) {
        super(context, dataMapper);
    }

    public QMMyLikeMinded(QMDBContext context) { super(context); }

    /**
     * This is the only per-attendee class here with a long-id constructor.
     */
    public QMMyLikeMinded(QMDBContext context, long _id) { super(context, _id); }

    public QMMyLikeMinded(QMDBContext context, Cursor cursor) {
        super(context, cursor);
    }

    /***
     * A new QMObject created from a row of a cursor.
     * @param context App Context
     * @param cursor The cursor object to obtain data from
     * @param position The position of the cursor object to obtain
     */
    public QMMyLikeMinded(QMDBContext context, Cursor cursor, int position) {
        super(context, cursor, position);
    }

    @Override
    public String getTableName() { return TABLE_NAME; }

    @Override
    public String getDbName() { return "UserInfoDB"; }

    /**
     * This returns null, so no all-rows query is defined.
     */
    @Override
    public QMDatabaseQuery getAllQuery(String... strings) {
        return null;
    }

    public String getMyLikeMindedId() {
        return getDataMapper().getString(MyLikeMindedId);
    }

    public void setMyLikeMindedId(String myLikeMindedId) {
        getDataMapper().setValue(MyLikeMindedId, myLikeMindedId);
    }
    public String getAttendeeId() {
        return getDataMapper().getString(AttendeeId);
    }

    public void setAttendeeId(String attendeeId) {
        getDataMapper().setValue(AttendeeId, attendeeId);
    }

    /**
     * This is the other attendee in the pair; attendeeId is the one the row is stored for.
     */
    public String getLikeMindedAttendeeId() {
        return getDataMapper().getString(LikeMindedAttendeeId);
    }

    public void setLikeMindedAttendeeId(String likeMindedAttendeeId) {
        getDataMapper().setValue(LikeMindedAttendeeId, likeMindedAttendeeId);
    }

    /**
     * The score is a double, read with getDouble; for example, a reply value of 0.75 is stored as
     * written by parseMyLikeMinded.
     */
    public double getLikeMindedness() { return getDataMapper().getDouble(LikeMindedness);}

    public void setLikeMindedness(double likeMindedness) {getDataMapper().setValue(LikeMindedness,likeMindedness);}
}
