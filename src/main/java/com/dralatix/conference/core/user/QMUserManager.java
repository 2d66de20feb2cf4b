/*
 * Reads the signed-in attendee from the SharedPreferences file named after the event's app id, so
 * each event keeps its own sign-in state. It only reads, and a missing value gives an empty string
 * or false.
 */
package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralatix.core.QMContext;

/**
 * The event's signed-in attendee, as sign-in stored it in the event's preferences.
 */
public class QMUserManager {

	private final SharedPreferences mPreferences;

	public QMUserManager(Context context, QMContext qmContext) {
		mPreferences = context.getSharedPreferences(qmContext.getAppId(), Context.MODE_PRIVATE);
	}

	public String getUserAttendeeId() {
		return mPreferences.getString("userAttendeeId", "");
	}

	public String getUserAuthenticationToken() {
		return mPreferences.getString("userAuthToken", "");
	}

	public boolean getUserLoggedIn() {
		return mPreferences.getBoolean("userLoggedIn", false);
	}
}
