/*
 * Each setter appends to one part of the statement and returns the query for chaining. execute
 * assembles SELECT, FROM, the joins, the conditions joined by AND, and ORDER BY, then runs the
 * statement on the event's connection from DatabaseManagerAccessor. Condition values are bound as
 * "?" arguments in the order the conditions were added.
 */
package com.dralatix.core.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.data.QMDBContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds and runs a SELECT on one database of an event, with its values bound as parameters.
 */
public class QMDatabaseQuery {

	public enum JOIN_TYPE {
		INNER_JOIN("INNER JOIN"),
		LEFT_OUTER_JOIN("LEFT OUTER JOIN");

		private final String sql;

		JOIN_TYPE(String sql) {
			this.sql = sql;
		}
	}

	private final QMDBContext mDbContext;
	private final String mDbName;
	private String mSelect = "*";
	private String mFrom;
	private final StringBuilder mJoins = new StringBuilder();
	private final List<String> mWhere = new ArrayList<String>();
	/**
	 * Filled in step with mWhere, so the arguments line up with the "?" placeholders in order.
	 */
	private final List<String> mArguments = new ArrayList<String>();
	private final List<String> mOrderBy = new ArrayList<String>();

	public QMDatabaseQuery(QMDBContext dbContext, String dbName) {
		mDbContext = dbContext;
		mDbName = dbName;
	}

	public static String lowerFunction(String column) {
		return "LOWER(" + column + ")";
	}

	public QMDatabaseQuery setSelect(String select) {
		mSelect = select;
		return this;
	}

	public QMDatabaseQuery setFrom(String table) {
		mFrom = table;
		return this;
	}

	public QMDatabaseQuery setWhereClause(String column, String value) {
		return addCondition(column, "=", value);
	}

	public QMDatabaseQuery setWhereClause(String table, String column, String value) {
		return addCondition(table + "." + column, "=", value);
	}

	public QMDatabaseQuery setNotWhereClause(String column, String value) {
		return addCondition(column, "!=", value);
	}

	/**
	 * A raw condition; its "?" take the arguments.
	 */
	public QMDatabaseQuery setWhere(String where, String... arguments) {
		mWhere.add("(" + where + ")");
		mArguments.addAll(Arrays.asList(arguments));
		return this;
	}

	/**
	 * Joins table on its column equal to the same column of the FROM table.
	 */
	public QMDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column) {
		// Reads mFrom when called, so setFrom must come first.
		return setJoinClause(type, table, column, mFrom, column);
	}

	public QMDatabaseQuery setJoinClause(JOIN_TYPE type, String table, String column, String otherTable, String otherColumn) {
		// The ON side uses bare names: table "UserInfoDB.t" on column "c" against "ConferenceDB.s"
		// gives " INNER JOIN UserInfoDB.t ON t.c = s.c".
		mJoins.append(' ').append(type.sql).append(' ').append(table).append(" ON ").append(bare(table)).append('.').append(column)
				.append(" = ").append(bare(otherTable)).append('.').append(otherColumn);
		return this;
	}

	/**
	 * A bare column name is read as a column of the FROM table.
	 */
	public QMDatabaseQuery setOrderBy(String... columns) {
		for (String column : columns) {
			// A name made only of word characters is qualified, so "name" with FROM
			// "ConferenceDB.t" becomes "t.name"; lowerFunction("name") or "name DESC" is kept as
			// written.
			mOrderBy.add(column.matches("\\w+") ? bare(mFrom) + "." + column : column);
		}
		return this;
	}

	public QMDatabaseQuery setOrderByWithOverride(String column, String table) {
		mOrderBy.add(table + "." + column);
		return this;
	}

	/**
	 * Runs the query; the cursor is on its first row. With "*" over joined tables, a row's _id is
	 * the FROM table's.
	 */
	public Cursor execute() {
		StringBuilder sql = new StringBuilder("SELECT ").append(mSelect);
		// Added only for "*" with joins, because then several tables may supply an _id column;
		// QMObject.read keeps the last _id it meets, which is this one.
		if (mJoins.length() > 0 && "*".equals(mSelect)) {
			sql.append(", ").append(bare(mFrom)).append("._id AS _id");
		}
		sql.append(" FROM ").append(mFrom).append(mJoins);
		if (!mWhere.isEmpty()) {
			sql.append(" WHERE ").append(TextUtils.join(" AND ", mWhere));
		}
		if (!mOrderBy.isEmpty()) {
			sql.append(" ORDER BY ").append(TextUtils.join(", ", mOrderBy));
		}
		// The connection has both of the event's databases attached, so table names may carry a
		// database prefix.
		Cursor cursor = new DatabaseManagerAccessor().getDBManager().getQPDatabaseWithAttachedDB(mDbContext, mDbName)
				.rawQuery(sql.toString(), mArguments.toArray(new String[0]));
		// Places the cursor on its first row so that a model can read it at once; on an empty
		// result the cursor is after the last row, and QMObject treats that as no row.
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * A null value becomes IS NULL for "=" and IS NOT NULL otherwise and binds no argument,
	 * because comparing with a bound NULL never matches in SQL.
	 */
	private QMDatabaseQuery addCondition(String column, String operator, String value) {
		if (value == null) {
			mWhere.add(column + ("=".equals(operator) ? " IS NULL" : " IS NOT NULL"));
		} else {
			mWhere.add(column + " " + operator + " ?");
			mArguments.add(value);
		}
		return this;
	}

	private static String bare(String table) {
		// Drops a database prefix: "ConferenceDB.t" gives "t", and a name without a dot comes back
		// whole because lastIndexOf returns -1.
		return table.substring(table.lastIndexOf('.') + 1);
	}
}
