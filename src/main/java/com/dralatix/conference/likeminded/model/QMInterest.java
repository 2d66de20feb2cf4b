/*
 * Maps one row of the Interests table in the ConferenceDB database onto typed accessors. Each
 * getter and setter reads or writes the data mapper supplied by QMObject, keyed by the column-name
 * constants below. The constructors pass the context, plus a cursor, id or mapper, straight to the
 * superclass.
 */
package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMInterest extends QMObject {

    public static final String TABLE_NAME = "Interests";

    /**
     * These are the column-name keys given to the data mapper. The constant InterestsId holds the
     * column name interestId, the same name QMLikeMindedInterestsLink uses for its interest
     * column.
     */
    public static final String InterestsId = "interestId";
    public static final String Name = "name";
    public static final String SortOrder = "sortOrder";

    public String getTableName() {
        return TABLE_NAME;
    }
    
    /**
     * This is paired with TABLE_NAME. The shared catalogue classes return ConferenceDB, while the
     * per-attendee classes QMMyInterest and QMMyLikeMinded return UserInfoDB.
     */
    public String getDbName() {
        return "ConferenceDB";
    }

    public QMInterest(QMDBContext context) {
        super(context);
    }

    public QMInterest(QMDBContext context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * A new QMObject created from a row of a cursor.
     * @param context App Context
     * @param cursor The cursor object to obtain data from
     * @param position The position of the cursor object to obtain
     */
    public QMInterest(QMDBContext context, Cursor cursor, int position) {
        super(context, cursor, position);
    }

    public QMInterest(QMDBContext context, String _id) {
        super(context, _id);
    }

    public QMInterest(QMDBContext context, long _id) {
        super(context, _id);
    }

    public QMInterest(QMDBContext context, QMDatabaseDataMapper dataMapper) {
        super(context, dataMapper);
    }

    /**
     * This returns null, so this class supplies no query for loading every row.
     */
    @Override
    public QMDatabaseQuery getAllQuery(String... extras) {
        return null;
    }

    public String getInterestsId() {
        return getDataMapper().getString(InterestsId);
    }

    public void setInterestsId(String interestsId) {
        getDataMapper().setValue(InterestsId, interestsId);
    }

    public String getName() {
        return getDataMapper().getString(Name);
    }

    public void setName(String name) {
        getDataMapper().setValue(Name, name);
    }

    /**
     * Sort order is read through the mapper's integer accessor, while the id and name are strings.
     */
    public int getSortOrder() {
        return getDataMapper().getInt(SortOrder);
    }

    public void setSortOrder(int sortOrder) {
        getDataMapper().setValue(SortOrder, sortOrder);
    }

}
