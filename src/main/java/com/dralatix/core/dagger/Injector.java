package com.dralatix.core.dagger;

/**
 * Injects an object's dependencies from the application's object graph.
 */
public interface Injector {

	void inject(Object object);
}
