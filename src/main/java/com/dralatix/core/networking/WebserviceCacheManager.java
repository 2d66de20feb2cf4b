package com.dralatix.core.networking;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.QMContext;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManagerImpl;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.WEBSERVICE_CACHE_SEND_STATUS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps requests that failed for want of a connection in the event's UserInfoDB.WebserviceCache,
 * sends them again and broadcasts each re-send's outcome to the request's callback key.
 */
public class WebserviceCacheManager {

    /**
     * Posts one JSON-RPC request and returns its result: IOException when there is no connection,
     * NetworkManagerException when the server answered with an error.
     */
    public interface Sender {
        String post(String url, String method, JSONArray params) throws IOException, NetworkManagerException;
    }

    /** Re-sends that may fail for want of a connection before a cached request is given up. */
    static final int MAX_RETRIES = 3;

    private static final String TABLE = "WebserviceCache";
    // The events whose database holds cached requests, so that a re-send opens no other database.
    private static final String PREFERENCES = "WebserviceCache";
    private static final String KEY_APP_IDS = "appIds";

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // A single thread, so storing and re-sending never overlap and no cached request is sent twice.
    private final Executor mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WebserviceCache");
        thread.setDaemon(true);
        return thread;
    });

    public WebserviceCacheManager(Context context) {
        mContext = context;
    }

    /**
     * Keeps a request of networkContext's event to be sent again later.
     */
    public void store(final String url, final String method, final JSONArray params, final NetworkContext networkContext) {
        mExecutor.execute(() -> {
            String appId = networkContext.getAppId();
            try {
                ContentValues values = new ContentValues();
                values.put("webserviceCacheId", UUID.randomUUID().toString());
                values.put("url", url);
                values.put("method", method);
                values.put("params", params.toString());
                values.put("attendeeId", networkContext.attendeeId);
                values.put("callbackKey", networkContext.callbackKey);
                getDatabase(appId).insertOrThrow(TABLE, null, values);
                Set<String> appIds = getAppIds();
                appIds.add(appId);
                putAppIds(appIds);
            } catch (RuntimeException e) {
                QL.with(new QMContext(appId), this).e("Could not cache the request " + method, e);
            }
        });
    }

    /**
     * Sends again the cached requests of every event that has some.
     */
    public void resendAll(final Sender sender) {
        mExecutor.execute(() -> {
            for (String appId : getAppIds()) {
                resendNow(appId, sender);
            }
        });
    }

    /**
     * Sends again the cached requests of the event appId, if it has some.
     */
    public void resend(final String appId, final Sender sender) {
        mExecutor.execute(() -> {
            if (getAppIds().contains(appId)) {
                resendNow(appId, sender);
            }
        });
    }

    private void resendNow(String appId, Sender sender) {
        try {
            List<ContentValues> rows = new ArrayList<>();
            Cursor cursor = getDatabase(appId).query(TABLE, null, null, null, null, null, "_id");
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
            cursor.close();
            for (ContentValues row : rows) {
                resendRow(appId, row, sender);
            }
            if (DatabaseUtils.queryNumEntries(getDatabase(appId), TABLE) == 0) {
                Set<String> appIds = getAppIds();
                appIds.remove(appId);
                putAppIds(appIds);
            }
        } catch (RuntimeException e) {
            QL.with(new QMContext(appId), this).e("Could not re-send the cached requests", e);
        }
    }

    /**
     * Sends one cached request: it is dropped once sent or refused by the server, and after
     * MAX_RETRIES re-sends that found no connection.
     */
    private void resendRow(String appId, ContentValues row, Sender sender) {
        String params = row.getAsString("params");
        int retries = row.getAsInteger("retries") + 1;
        WEBSERVICE_CACHE_SEND_STATUS status;
        try {
            sender.post(row.getAsString("url"), row.getAsString("method"), new JSONArray(params));
            status = WEBSERVICE_CACHE_SEND_STATUS.successful;
        } catch (IOException e) {
            status = retries < MAX_RETRIES ? WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again : WEBSERVICE_CACHE_SEND_STATUS.failed;
        } catch (NetworkManagerException | JSONException e) {
            status = WEBSERVICE_CACHE_SEND_STATUS.failed;
        }

        String[] id = {row.getAsString("_id")};
        if (status == WEBSERVICE_CACHE_SEND_STATUS.fail_but_will_retry_again) {
            ContentValues values = new ContentValues();
            values.put("retries", retries);
            getDatabase(appId).update(TABLE, values, "_id = ?", id);
        } else {
            getDatabase(appId).delete(TABLE, "_id = ?", id);
        }

        String callbackKey = row.getAsString("callbackKey");
        if (!TextUtils.isEmpty(callbackKey)) {
            final Intent intent = new Intent(callbackKey);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_CACHED_PARAMS, params);
            intent.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_ATTENDEE_ID, row.getAsString("attendeeId"));
            intent.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_APP_ID, appId);
            intent.putExtra(QMBundleKeys.WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS, status.name());
            mMainHandler.post(() -> mContext.sendBroadcast(intent));
        }
    }

    // Asked for at each step rather than kept, since the manager may close an event's connection.
    private SQLiteDatabase getDatabase(String appId) {
        return QMDatabaseManagerImpl.getInstance(mContext).getQPDatabase(new QMDBContext(appId, ""));
    }

    private Set<String> getAppIds() {
        return new HashSet<>(getPreferences().getStringSet(KEY_APP_IDS, new HashSet<>()));
    }

    private void putAppIds(Set<String> appIds) {
        getPreferences().edit().putStringSet(KEY_APP_IDS, appIds).apply();
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
