package com.dralatix.core.data;

import com.dralatix.core.QMContext;

/**
 * The event context that models and queries read and write through.
 */
public class QMDBContext extends QMContext {

	private final String mLocale;

	public QMDBContext(String appId, String locale) {
		super(appId);
		mLocale = locale;
	}
}
