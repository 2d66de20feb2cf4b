/*
 * Maps one row of the LikeMinded table in ConferenceDB onto typed accessors for its id, name,
 * description and sort order. Every accessor goes through the inherited data mapper, keyed by the
 * constants below. The constructors only forward their context and their cursor, id or mapper to
 * QMObject.
 */
package com.dralatix.conference.likeminded.model;

import android.database.Cursor;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMLikeMinded extends QMObject {

    public static final String TABLE_NAME = "LikeMinded";

    /**
     * These are the keys handed to the data mapper. The column name likeMindedId is the same one
     * QMLikeMindedInterestsLink uses, which ties link rows to these rows.
     */
    public static final String LikeMindedId = "likeMindedId";
    public static final String Name = "name";
    public static final String Description = "description";
    public static final String SortOrder = "sortOrder";

    public String getTableName() {
        return TABLE_NAME;
    }
    
    /**
     * This names the same database as QMInterest and QMLikeMindedInterestsLink, so all three share
     * one store.
     */
    public String getDbName() {
        return "ConferenceDB";
    }

    public QMLikeMinded(QMDBContext context) {
        super(context);
    }

    public QMLikeMinded(QMDBContext context, Cursor cursor) {
        super(context, cursor);
    }

    /**
     * A new QMObject created from a row of a cursor.
     * @param context App Context
     * @param cursor The cursor object to obtain data from
     * @param position The position of the cursor object to obtain
     */
    public QMLikeMinded(QMDBContext context, Cursor cursor, int position) {
        super(context, cursor, position);
    }

    /**
     * The String and long overloads pass an id to QMObject instead of a cursor or mapper.
     */
    public QMLikeMinded(QMDBContext context, String _id) {
        super(context, _id);
    }

    public QMLikeMinded(QMDBContext context, long _id) {
        super(context, _id);
    }

    public QMLikeMinded(QMDBContext context, QMDatabaseDataMapper dataMapper) {
        super(context, dataMapper);
    }

    /**
     * This returns null, so no all-rows query is defined here.
     */
    @Override
    public QMDatabaseQuery getAllQuery(String... extras) {
        return null;
    }

    public String getLikeMindedId() {
        return getDataMapper().getString(LikeMindedId);
    }

    public void setLikeMindedId(String likeMindedId) {
        getDataMapper().setValue(LikeMindedId, likeMindedId);
    }

    public String getName() {
        return getDataMapper().getString(Name);
    }

    public void setName(String name) {
        getDataMapper().setValue(Name, name);
    }

    /**
     * Description is a column only this class has; QMInterest carries just an id, a name and a
     * sort order.
     */
    public String getDescription() {
        return getDataMapper().getString(Description);
    }

    public void setDescription(String description) {
        getDataMapper().setValue(Description, description);
    }

    /**
     * Stored as an int, so it is read with getInt rather than getString.
     */
    public int getSortOrder() {
        return getDataMapper().getInt(SortOrder);
    }

    public void setSortOrder(int sortOrder) {
        getDataMapper().setValue(SortOrder, sortOrder);
    }

}
