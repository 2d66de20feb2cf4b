/*
 * Holds one event's state: its QMContext, the RPC base URL, a Localer, a QMUserManager, a style
 * sheet and its components in insertion order. The parser fills the component map through
 * getQMComponentsByName and then calls setupComponents. That method sets up each component after
 * the components it names as dependencies, and only then calls onPostSetup on every component.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One event: its app id, RPC server, translations, signed-in user and components.
 */
public class QMQuickEvent {

	private final QMContext mQMContext;
	private final String mRPCUrl;
	private final boolean mLocaleEnabled;
	private final Localer mLocaler;
	private final QMUserManager mUserManager;
	private final QMStyleSheet mStyleSheet = new QMStyleSheet();
	/**
	 * The LinkedHashMap keeps the configuration's order, which getQMComponents and the setup
	 * passes follow.
	 */
	private final Map<String, QMComponentBase> mComponentsByName = new LinkedHashMap<String, QMComponentBase>();

	public QMQuickEvent(Context context, QMContext qmContext, String rpcUrl, boolean localeEnabled) {
		mQMContext = qmContext;
		mRPCUrl = rpcUrl;
		mLocaleEnabled = localeEnabled;
		mLocaler = new Localer(qmContext);
		mUserManager = new QMUserManager(context, qmContext);
	}

	public String getAppId() {
		return mQMContext.getAppId();
	}

	public QMContext getQMContext() {
		return mQMContext;
	}

	public QMLocaleAccessor getQMEventLocaleManager() {
		return mLocaler;
	}

	public Localer getLocaler() {
		return mLocaler;
	}

	public boolean isLocaleEnabled() {
		return mLocaleEnabled;
	}

	public QMUserManager getQMUserManager() {
		return mUserManager;
	}

	public QMStyleSheet getStyleSheet() {
		return mStyleSheet;
	}

	/**
	 * The URL of an RPC method on the event's server.
	 */
	public String getRPCUrl(String method) {
		// Plain concatenation with no separator added: a base of "X/" and a method of "m" give
		// "X/m".
		return mRPCUrl + method;
	}

	public Map<String, QMComponentBase> getQMComponentsByName() {
		return mComponentsByName;
	}

	/**
	 * The components in the configuration's order.
	 */
	public List<QMComponentBase> getQMComponents() {
		// Returns a new list on each call, so changing it leaves the map untouched.
		return new ArrayList<QMComponentBase>(mComponentsByName.values());
	}

	public QMComponentBase getQMComponentById(String componentId) {
		for (QMComponentBase component : mComponentsByName.values()) {
			// Returns the first component in configuration order with that id, or null if none has
			// it.
			if (component.getComponentId().equals(componentId)) {
				return component;
			}
		}
		return null;
	}

	void setupComponents(Context context) {
		for (QMComponentBase component : mComponentsByName.values()) {
			setup(context, component);
		}
		// This pass starts only after every component has been set up, so onPostSetup runs with
		// all components ready.
		for (QMComponentBase component : mComponentsByName.values()) {
			component.onPostSetup(context);
		}
	}

	private void setup(Context context, QMComponentBase component) {
		// The flag is set before recursing, so each component is set up once and a dependency
		// cycle ends. If A needs B and B needs A, setting up A marks A and recurses into B. B
		// finds A already marked, so B is set up first, then A.
		if (component.mConfigured) {
			return;
		}
		component.mConfigured = true;
		for (String name : component.getDependentComponentNames()) {
			// Dependency names that no loaded component has are skipped.
			if (mComponentsByName.containsKey(name)) {
				setup(context, mComponentsByName.get(name));
			}
		}
		component.setup(context);
	}
}
