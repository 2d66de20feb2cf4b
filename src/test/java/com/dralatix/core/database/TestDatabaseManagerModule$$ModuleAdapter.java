/*
 * A Dagger 1 ModuleAdapter that binds QMDatabaseManager to TestDatabaseManagerModule.MANAGER.
 */
package com.dralatix.core.database;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * The hand-written Dagger 1 adapter of TestDatabaseManagerModule.
 */
public final class TestDatabaseManagerModule$$ModuleAdapter extends ModuleAdapter<TestDatabaseManagerModule> {

	public TestDatabaseManagerModule$$ModuleAdapter() {
		// No injectable types, no static injections and no includes; overrides, complete and
		// library are all true, matching the module's annotation.
		super(TestDatabaseManagerModule.class, new String[0], new Class<?>[0], true, new Class<?>[0], true, true);
	}

	@Override
	public void getBindings(BindingsGroup map, TestDatabaseManagerModule module) {
		// The binding is keyed by the interface's fully qualified name, and each get returns the
		// one shared MANAGER instance.
		map.contributeProvidesBinding("com.dralatix.core.database.QMDatabaseManager",
				new ProvidesBinding<QMDatabaseManager>("com.dralatix.core.database.QMDatabaseManager", false, "TestDatabaseManagerModule", "manager") {
					@Override
					public QMDatabaseManager get() {
						return TestDatabaseManagerModule.MANAGER;
					}
				});
	}
}
