package com.dralatix.core.loader.helper;

/**
 * Keeps a list screen's adapter in step with its loader: makes the adapter from the first data
 * and hands it each later load. A is the adapter type, D the data type.
 */
public interface LoaderAdapterHelper<A, D> {

	/**
	 * Makes an adapter from loaded data (the list fragment's createListAdapter).
	 */
	interface AdapterFactory<A, D> {
		A createListAdapter(D data);
	}

	/**
	 * The current adapter, or null before the first load.
	 */
	A getAdapter();

	/**
	 * Called on the main thread with each load's data.
	 */
	void onLoadFinished(D data, AdapterFactory<A, D> factory);

	/**
	 * Called when the loader's data is no longer valid; the adapter lets go of it.
	 */
	void onLoaderReset();
}
