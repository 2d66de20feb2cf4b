package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.core.QMContext;

/**
 * Holds the loaded events: the container event the app starts with and the one currently shown.
 */
public interface QMMultiEventManager {

	QMQuickEvent getQuickEvent(String appId);

	String getCurrentQuickEventId();

	QMQuickEvent getCurrentQuickEvent();

	QMQuickEvent getContainerQuickEvent();

	QMQuickEvent loadQuickEvent(Context context, QMContext qmContext);
}
