/*
 * Maps one row of the LikeMindedInterests table in ConferenceDB, pairing a likeMindedId with an
 * interestId under its own id and a sort order. Those two column names match the keys in
 * QMLikeMinded and QMInterest. Only context and context-plus-mapper constructors exist, so rows
 * come from an existing mapper rather than a cursor or id.
 */
package com.dralatix.conference.likeminded.model;

import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseDataMapper;
import com.dralatix.core.database.QMDatabaseQuery;
import com.dralatix.core.database.QMObject;

public class QMLikeMindedInterestsLink extends QMObject {

    public static final String TABLE_NAME = "LikeMindedInterests";

    /**
     * These are the mapper keys. Note that the constant is InterestId here, while QMInterest calls
     * the same column name InterestsId.
     */
    public static final String LikeMindedInterestId = "likeMindedInterestId";
    public static final String LikeMindedId = "likeMindedId";
    public static final String InterestId = "interestId";
    public static final String SortOrder = "sortOrder";

    public String getTableName() {
        return TABLE_NAME;
    }

    public String getDbName() {
        return "ConferenceDB";
    }

    public QMLikeMindedInterestsLink(QMDBContext context) {
        super(context);
    }

    public QMLikeMindedInterestsLink(QMDBContext context, QMDatabaseDataMapper dataMapper) {
        super(context, dataMapper);
    }

    @Override
    public QMDatabaseQuery getAllQuery(String... extras) {
        return null;
    }

    public String getLikeMindedInterestId() {
        return getDataMapper().getString(LikeMindedInterestId);
    }

    public void setLikeMindedInterestId(String likeMindedInterestId) {
        getDataMapper().setValue(LikeMindedInterestId, likeMindedInterestId);
    }

    public String getLikeMindedId() {
        return getDataMapper().getString(LikeMindedId);
    }

    public void setLikeMindedId(String likeMindedId) {
        getDataMapper().setValue(LikeMindedId, likeMindedId);
    }

    /**
     * The accessor pair is named InterestsId but reads and writes the InterestId key, whose column
     * is interestId.
     */
    public String getInterestsId() {
        return getDataMapper().getString(InterestId);
    }

    public void setInterestsId(String interestsId) {
        getDataMapper().setValue(InterestId, interestsId);
    }

    /**
     * This is an integer column, set and read through the mapper's int accessors.
     */
    public int getSortOrder() {
        return getDataMapper().getInt(SortOrder);
    }

    public void setSortOrder(int sortOrder) {
        getDataMapper().setValue(SortOrder, sortOrder);
    }

}
