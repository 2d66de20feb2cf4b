/*
 * Reads the developer log level from the app's default shared preferences on every call, so a
 * settings change counts from the next call; a level never set reads as 0.
 */
package com.dralatix.core.tools.log;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The developer log level chosen in the app's settings (0 = off).
 */
public class QMLoggerLevelProvider {

    private static final String KEY_LOG_LEVEL = "settingDev_logLevel";

    private final Context mContext;

    public QMLoggerLevelProvider(Context context) {
        mContext = context;
    }

    public int getLogLevel() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(KEY_LOG_LEVEL, 0);
    }
}
