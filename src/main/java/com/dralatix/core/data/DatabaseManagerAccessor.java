package com.dralatix.core.data;

import com.dralatix.core.dagger.modules.DaggerDBModuleHelper;
import com.dralatix.core.database.QMDatabaseManager;

import javax.inject.Inject;

/**
 * Hands out the database manager of the graph that DaggerDBModuleHelper built.
 */
public class DatabaseManagerAccessor {

	@Inject
	QMDatabaseManager mDBManager;

	public DatabaseManagerAccessor() {
		DaggerDBModuleHelper.inject(this);
	}

	public QMDatabaseManager getDBManager() {
		return mDBManager;
	}
}
