package com.dralatix.core.database;

import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.data.QMDBContext;

/**
 * Opens and closes the databases of each event.
 */
public interface QMDatabaseManager {

	SQLiteDatabase getQPDatabase(QMDBContext dbContext);

	SQLiteDatabase getQPDatabaseWithAttachedDB(QMDBContext dbContext, String dbName);

	void closeDBsForContext(QMDBContext dbContext);
}
