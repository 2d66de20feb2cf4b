/*
 * Registers the Settings component with the event through QMComponentBase, supplying little beyond
 * its name. Every lifecycle hook is empty, and every intent, fragment and list-provider getter
 * returns null, so a caller asking this component for a screen gets null back.
 */
package com.dralatix.conference.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.dagger.Injector;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The user's settings (profile) component; this slice has none of its screens, only its name and
 * title, which the like-minded list names.
 */
public class QMSettingsComponent extends QMComponentBase {

	public QMSettingsComponent(Context context, QMQuickEvent current, Injector injector) {
		super(context, current, injector);
	}

	/**
	 * Static, so callers can name the component without holding an instance.
	 */
	public static String getComponentName() {
		return "Settings";
	}

	/**
	 * Setup, teardown and both refreshes do nothing here.
	 */
	@Override
	public void setup(Context context) {
	}

	@Override
	public void tearDown() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void refresh(QMCallback callback) {
	}

	/**
	 * No detail, main, search or list screen exists here: all these getters return null.
	 */
	@Override
	public Intent getDetailIntent(Context context, QMObject item) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QMObject item) {
		return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		return null;
	}

	@Override
	public QMFragment getMainFragment(Bundle args) {
		return null;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}

	@Override
	public QMStandardListProvider getListFragmentInterface() {
		return null;
	}
}
