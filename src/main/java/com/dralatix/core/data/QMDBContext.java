package com.dralatix.core.data;

import com.dralatix.core.QMContext;

/**
 * The event context that models and queries read and write through; the locale names the
 * content language, which this slice does not vary.
 */
public class QMDBContext extends QMContext {

	public QMDBContext(String appId, String locale) {
		super(appId);
	}
}
