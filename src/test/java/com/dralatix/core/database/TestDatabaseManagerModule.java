/*
 * A Dagger 1 module marked overrides that supplies MANAGER, whose database getters return null and
 * whose close does nothing; tests recognise the binding by identity.
 */
package com.dralatix.core.database;

import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.data.QMDBContext;

/**
 * A test module that overrides the database manager binding.
 */
@dagger.Module(overrides = true, library = true)
public class TestDatabaseManagerModule {

	static final QMDatabaseManager MANAGER = new QMDatabaseManager() {
		public SQLiteDatabase getQPDatabase(QMDBContext dbContext) { return null; }
		public SQLiteDatabase getQPDatabaseWithAttachedDB(QMDBContext dbContext, String dbName) { return null; }
		public void closeDBsForContext(QMDBContext dbContext) { }
	};
}
