/*
 * Keeps one process-wide map of loaded events keyed by app id, which loadQuickEvent fills by
 * parsing the event's configuration through QMGlobalsXMLParser. The first app id loaded becomes
 * the container id. The getters for the current event and the container event both resolve that
 * same id through the map, so both return the first event loaded.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.application.QMApplication;
import com.dralatix.core.QMContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's one event manager. The first event loaded is the container and current event.
 */
public class QMMultiEventManagerImpl implements QMMultiEventManager {

	private static final QMMultiEventManagerImpl sInstance = new QMMultiEventManagerImpl();

	private final Map<String, QMQuickEvent> mEvents = new ConcurrentHashMap<String, QMQuickEvent>();
	private String mContainerAppId;

	public static QMMultiEventManagerImpl getInstance() {
		return sInstance;
	}

	@Override
	public QMQuickEvent getQuickEvent(String appId) {
		// A null id, as before any load, returns null without asking the map, because
		// ConcurrentHashMap rejects null keys.
		return appId == null ? null : mEvents.get(appId);
	}

	@Override
	public String getCurrentQuickEventId() {
		return mContainerAppId;
	}

	@Override
	public QMQuickEvent getCurrentQuickEvent() {
		return getQuickEvent(getCurrentQuickEventId());
	}

	@Override
	public QMQuickEvent getContainerQuickEvent() {
		return getQuickEvent(mContainerAppId);
	}

	/**
	 * Reads the event's configuration and sets up its components.
	 */
	@Override
	public QMQuickEvent loadQuickEvent(Context context, QMContext qmContext) {
		QMApplication application = (QMApplication) context.getApplicationContext();
		QMQuickEvent event = new QMGlobalsXMLParser(application, qmContext, application).parse();
		// Loading the same app id again replaces the stored event but keeps the container id as it
		// was.
		mEvents.put(qmContext.getAppId(), event);
		if (mContainerAppId == null) {
			mContainerAppId = qmContext.getAppId();
		}
		return event;
	}
}
