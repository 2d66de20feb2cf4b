package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.QMGraphicsHelper;

import java.util.Collections;
import java.util.Set;

/**
 * A feature of the event, named, titled and numbered by the event's configuration. The event
 * calls setup() on each component, after those it depends on, then onPostSetup() once all are set up.
 */
public abstract class QMComponentBase {

	private final QMQuickEvent mQMQuickEvent;
	private final Injector mInjector;
	private final QMGraphicsHelper mGraphicsHelper = new QMGraphicsHelper();
	private String mComponentId;
	private String mName;
	private String mTitle;
	boolean mConfigured;

	public QMComponentBase(Context context, QMQuickEvent qmQuickEvent, Injector injector) {
		mQMQuickEvent = qmQuickEvent;
		mInjector = injector;
	}

	void configure(String componentId, String name, String title) {
		mComponentId = componentId;
		mName = name;
		mTitle = title;
	}

	public QMQuickEvent getQMQuickEvent() {
		return mQMQuickEvent;
	}

	public Injector getInjector() {
		return mInjector;
	}

	public String getComponentId() {
		return mComponentId;
	}

	public String getName() {
		return mName;
	}

	public String getTitle() {
		return mTitle;
	}

	public Localer getLocaler() {
		return mQMQuickEvent.getLocaler();
	}

	public QMGraphicsHelper getGraphicsHelper() {
		return mGraphicsHelper;
	}

	/**
	 * True once the event has set the component up from its configuration.
	 */
	public boolean isConfigured() {
		return mConfigured;
	}

	/**
	 * Names of the components that must be set up before this one.
	 */
	protected Set<String> getDependentComponentNames() {
		return Collections.emptySet();
	}

	public void onPostSetup(Context context) {
	}

	public abstract void setup(Context context);

	public abstract void tearDown();

	public abstract void refresh();

	public abstract void refresh(QMCallback callback);

	public abstract Intent getDetailIntent(Context context, QMObject item);

	public abstract QMFragment getDetailFragment(Context context, QMObject item);

	public abstract Intent getMainViewIntent(Context context);

	public abstract QMFragment getMainFragment(Bundle args);

	public abstract Intent getSearchIntent(Context context);

	public abstract QMStandardListProvider getListFragmentInterface();
}
