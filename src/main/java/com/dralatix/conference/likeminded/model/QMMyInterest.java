/*
 * Maps one row of the MyInterests table in UserInfoDB, recording that an attendee holds a given
 * interest. LikeMindedNetworkHelperImpl.parseMyInterests builds these rows through the
 * LikeMindedDAO from the server reply, then saves each one. Values live in the inherited data
 * mapper, keyed by the constants below.
 */
package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMMyInterest extends QMObject {

    public static final String TABLE_NAME = "MyInterests";

    /**
     * These are the three mapper keys. Unlike the catalogue tables, there is no sort order column.
     */
    public static final String MyInterestId = "myInterestId";
    public static final String AttendeeId = "attendeeId";
    public static final String InterestId = "interestId";


    public QMMyInterest(QMDBContext context, QMDatabaseDataMapper dataMapper) {
        super(context, dataMapper);
    }

    /**
     * Only the mapper, bare-context and cursor constructors exist; there is no id overload.
     */
    public QMMyInterest(QMDBContext context) { super(context); }

    public QMMyInterest(QMDBContext context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public String getTableName() { return TABLE_NAME; }

    /**
     * This is the per-user database, not the ConferenceDB that holds the shared interest list.
     */
    @Override
    public String getDbName() { return "UserInfoDB"; }

    /**
     * This returns null, so no all-rows query is defined.
     */
    @Override
    public QMDatabaseQuery getAllQuery(String... strings) {
        return null;
    }


    public String getMyInterestId() {
        return getDataMapper().getString(MyInterestId);
    }

    public void setMyInterestId(String myInterestId) {
        getDataMapper().setValue(MyInterestId, myInterestId);
    }

    public String getAttendeeId() {
        return getDataMapper().getString(AttendeeId);
    }

    public void setAttendeeId(String attendeeId) {
        getDataMapper().setValue(AttendeeId, attendeeId);
    }

    public String getInterestId() {
        return getDataMapper().getString(InterestId);
    }

    public void setInterestId(String interestId) {
        getDataMapper().setValue(InterestId, interestId);
    }
}
