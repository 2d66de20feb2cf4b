package com.dralatix.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dralatix.core.data.QMDBContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Keeps one connection per event, with the event's two databases, ConferenceDB and UserInfoDB,
 * attached under those names, so a query may name a table bare or join the other database by name.
 * A new database gets its schema from assets/schema, and ConferenceDB the event's content from
 * assets/content (the stand-in for the event's data download).
 */
public class QMDatabaseManagerImpl implements QMDatabaseManager {

	private static final String[] DB_NAMES = { "ConferenceDB", "UserInfoDB" };
	private static QMDatabaseManagerImpl sInstance;

	private final Context mContext;
	private final Map<String, SQLiteDatabase> mDatabases = new HashMap<String, SQLiteDatabase>();

	private QMDatabaseManagerImpl(Context context) {
		mContext = context;
	}

	/**
	 * One manager per application.
	 */
	public static synchronized QMDatabaseManagerImpl getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (sInstance == null || sInstance.mContext != application) {
			sInstance = new QMDatabaseManagerImpl(application);
		}
		return sInstance;
	}

	@Override
	public synchronized SQLiteDatabase getQPDatabase(QMDBContext dbContext) {
		SQLiteDatabase db = mDatabases.get(dbContext.getAppId());
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.create(null);
			for (String dbName : DB_NAMES) {
				File file = mContext.getDatabasePath(dbContext.getAppId() + "_" + dbName + ".db");
				if (!file.exists()) {
					create(file, dbName, dbContext.getAppId());
				}
				db.execSQL("ATTACH DATABASE ? AS " + dbName, new Object[] { file.getPath() });
			}
			mDatabases.put(dbContext.getAppId(), db);
		}
		return db;
	}

	@Override
	public SQLiteDatabase getQPDatabaseWithAttachedDB(QMDBContext dbContext, String dbName) {
		return getQPDatabase(dbContext);
	}

	@Override
	public synchronized void closeDBsForContext(QMDBContext dbContext) {
		SQLiteDatabase db = mDatabases.remove(dbContext.getAppId());
		if (db != null) {
			db.close();
		}
	}

	private void create(File file, String dbName, String appId) {
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		runScript(db, "schema/" + dbName + ".sql");
		if ("ConferenceDB".equals(dbName)) {
			runScript(db, "content/" + appId + ".sql");
		}
		db.close();
	}

	/**
	 * Runs the statements of an SQL asset, one per ';' at a line's end; "--" lines are comments.
	 */
	private void runScript(SQLiteDatabase db, String asset) {
		try (InputStream in = mContext.getAssets().open(asset)) {
			String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
			for (String statement : script.split(";\\s*(\\n|$)")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + asset, e);
		}
	}
}
