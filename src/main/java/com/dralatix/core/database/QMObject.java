package com.dralatix.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.data.DatabaseManagerAccessor;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An active record: one row of getTableName() in getDbName() of its event. Its object id is the
 * table's column after _id (see assets/schema).
 */
public abstract class QMObject {

	/**
	 * The columns of each table, by "dbName.tableName", in schema order.
	 */
	private static final Map<String, List<String>> sTableColumns = new ConcurrentHashMap<String, List<String>>();

	private final QMDBContext mDbContext;
	private QMDatabaseDataMapper mDataMapper;
	/**
	 * -1 means not stored; read and save set it from the row's _id.
	 */
	private long mId = -1;

	public QMObject(QMDBContext context) {
		this(context, new QMDatabaseDataMapper());
	}

	public QMObject(QMDBContext context, QMDatabaseDataMapper dataMapper) {
		mDbContext = context;
		mDataMapper = dataMapper;
	}

	/**
	 * Reads the cursor's current row; with no row, the object is a new one.
	 */
	public QMObject(QMDBContext context, Cursor cursor) {
		// Delegates first so that the mapper exists before read fills it.
		this(context);
		read(cursor);
	}

	public QMObject(QMDBContext context, Cursor cursor, int position) {
		this(context);
		// If the position is out of range, moveToPosition fails and the object stays new and
		// empty.
		if (cursor != null && cursor.moveToPosition(position)) {
			read(cursor);
		}
	}

	/**
	 * Loads the row whose object id is objectId.
	 */
	public QMObject(QMDBContext context, String objectId) {
		this(context);
		// Column 1 is the one after _id in schema order; if no row matches, the object stays new.
		load(getColumns(getDatabase(context)).get(1), objectId);
	}

	public QMObject(QMDBContext context, long _id) {
		this(context);
		load("_id", String.valueOf(_id));
	}

	public abstract String getTableName();

	public abstract String getDbName();

	public abstract QMDatabaseQuery getAllQuery(String... extras);

	public QMDatabaseDataMapper getDataMapper() {
		return mDataMapper;
	}

	public long getId() {
		return mId;
	}

	public String getObjectId() {
		// Uses the same column index as the objectId constructor, so the two agree.
		return mDataMapper.getString(getColumns(getDatabase(mDbContext)).get(1));
	}

	public boolean exists() {
		// SQLite assigns inserted rowids from 1 upward, so any stored row has a positive id and a
		// new object has -1.
		return mId > 0;
	}

	public void setIsActive(boolean isActive) {
		// Stored as an integer so that toContentValues writes 1 or 0.
		mDataMapper.setValue("qmActive", isActive ? 1 : 0);
	}

	public void save() {
		save(mDbContext.getAppId());
	}

	/**
	 * Inserts or updates the row in the named event's database.
	 */
	public void save(String appId) {
		// The context is built from appId, so the row can be written into another event's
		// database; an existing object there updates the row with the same _id.
		QMDBContext dbContext = new QMDBContext(appId, "");
		SQLiteDatabase db = getDatabase(dbContext);
		ContentValues values = mDataMapper.toContentValues(getColumns(db));
		// _id is removed so that the database assigns it on insert and an update never changes it.
		values.remove("_id");
		if (exists()) {
			db.update(getTableName(), values, "_id = ?", new String[] { String.valueOf(mId) });
		} else {
			// insertOrThrow throws on failure, so mId stays -1 and no change is posted.
			mId = db.insertOrThrow(getTableName(), null, values);
		}
		// Posted only after the write has succeeded, so listening loaders re-query data that is
		// already stored.
		OnDBTableDataChangedEvent.post(dbContext, getTableName());
	}

	/**
	 * Deactivates the stored row.
	 */
	public void inActivate() {
		setIsActive(false);
		// An object that was never saved changes only in memory.
		if (exists()) {
			save();
		}
	}

	/**
	 * Releases the values the object holds.
	 */
	public void invalidate() {
		// mId is kept, so exists() still answers as before.
		mDataMapper.mValues.clear();
	}

	@Override
	public String toString() {
		return getTableName() + "(_id=" + mId + ") " + mDataMapper.mValues;
	}

	private SQLiteDatabase getDatabase(QMDBContext dbContext) {
		return new DatabaseManagerAccessor().getDBManager().getQPDatabaseWithAttachedDB(dbContext, getDbName());
	}

	private List<String> getColumns(SQLiteDatabase db) {
		String key = getDbName() + "." + getTableName();
		List<String> columns = sTableColumns.get(key);
		if (columns == null) {
			columns = new ArrayList<String>();
			Cursor cursor = db.rawQuery("PRAGMA " + key.replace(".", ".table_info(") + ")", null);
			while (cursor.moveToNext()) {
				columns.add(cursor.getString(cursor.getColumnIndex("name")));
			}
			cursor.close();
			sTableColumns.put(key, columns);
		}
		return columns;
	}

	private void load(String column, String value) {
		// The table is qualified with its database because the connection has both databases
		// attached.
		Cursor cursor = getDatabase(mDbContext).rawQuery("SELECT * FROM " + getDbName() + "." + getTableName() + " WHERE " + column + " = ?", new String[] { value });
		if (cursor.moveToFirst()) {
			read(cursor);
		}
		cursor.close();
	}

	private void read(Cursor cursor) {
		// Lets the constructors pass a null, empty or unpositioned cursor, which leaves a new
		// object.
		if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
			return;
		}
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String column = cursor.getColumnName(i);
			Object value;
			// Keeps each value as its stored SQLite type (Long, Double, String or byte[]), so the
			// mapper converts it when a model reads it.
			switch (cursor.getType(i)) {
				case Cursor.FIELD_TYPE_NULL: value = null; break;
				case Cursor.FIELD_TYPE_INTEGER: value = cursor.getLong(i); break;
				case Cursor.FIELD_TYPE_FLOAT: value = cursor.getDouble(i); break;
				case Cursor.FIELD_TYPE_BLOB: value = cursor.getBlob(i); break;
				default: value = cursor.getString(i);
			}
			// _id goes to mId rather than the mapper, which keeps it out of toContentValues.
			if ("_id".equals(column)) {
				mId = value == null ? -1 : (Long) value;
			} else {
				mDataMapper.setValue(column, value);
			}
		}
	}
}
