/*
 * Wraps android.util.Log with a tag made of the source object's simple class name and the event's
 * app id; for example, source WebserviceCacheManager with app id "abc" gives
 * "WebserviceCacheManager abc", and a null context gives just the class name.
 */
package com.dralatix.core.tools.log;

import android.util.Log;

import com.dralatix.core.QMContext;

/**
 * Logs for an event and a source object: QL.with(context, this).w("...").
 */
public class QL {

	private final String mTag;

	private QL(String tag) {
		mTag = tag;
	}

	public static QL with(QMContext context, Object source) {
		return new QL(source.getClass().getSimpleName() + (context == null ? "" : " " + context.getAppId()));
	}

	public void w(String message) {
		Log.w(mTag, message);
	}

	public void e(String message) {
		Log.e(mTag, message);
	}

	public void e(String message, Throwable throwable) {
		Log.e(mTag, message, throwable);
	}
}
