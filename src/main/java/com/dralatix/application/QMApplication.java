/*
 * Sets up the app when it starts and keeps itself in the static context. It then builds the Dagger
 * object graph from the context-manager module plus the network module and initialises the
 * database module helper. Last, it loads the container event named by R.string.app_id. inject()
 * passes objects to that graph, so it works only after onCreate has built it.
 */
package com.dralatix.application;

import android.app.Application;
import android.content.Context;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.dagger.Injector;
import com.dralatix.core.dagger.modules.BasicContextManagerModule;
import com.dralatix.core.dagger.modules.DaggerDBModuleHelper;
import com.dralatix.core.dagger.modules.NetworkManagerModule;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;
import com.dralatix.quickstart.configuration.QMMultiEventManagerImpl;

import dagger.ObjectGraph;

/**
 * The app: builds the object graphs, then loads the container event (R.string.app_id) with its
 * components.
 */
public class QMApplication extends Application implements Injector {

	/**
	 * The running application, set first thing in onCreate.
	 */
	public static Context context;

	private ObjectGraph mApplicationGraph;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		mApplicationGraph = ObjectGraph.create(new BasicContextManagerModule(this))
				.plus(new NetworkManagerModule(new QMLoggerLevelProvider(this)));
		DaggerDBModuleHelper.init();
		// This runs last, after the graph and the database helper exist.
		QMMultiEventManagerImpl.getInstance().loadQuickEvent(this, new QMContext(getString(R.string.app_id)));
	}

	public ObjectGraph getApplicationGraph() {
		return mApplicationGraph;
	}

	@Override
	public void inject(Object object) {
		mApplicationGraph.inject(object);
	}
}
