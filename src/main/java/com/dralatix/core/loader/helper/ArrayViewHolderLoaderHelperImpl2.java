package com.dralatix.core.loader.helper;

import com.dralatix.adapter.QMArrayViewHolderAdapter2;

import java.util.ArrayList;

/**
 * Loader helper for array lists of T shown by a QMArrayViewHolderAdapter2.
 */
public class ArrayViewHolderLoaderHelperImpl2<T> implements LoaderAdapterHelper<QMArrayViewHolderAdapter2<T>, ArrayList<T>> {

	private final boolean mRecreateAdapterOnLoad;
	private QMArrayViewHolderAdapter2<T> mAdapter;

	/**
	 * @param recreateAdapterOnLoad true: every load makes a new adapter through the factory (the
	 *            list fragment's createListAdapter); false: the first adapter is kept and each
	 *            later load is handed to it with setList.
	 */
	public ArrayViewHolderLoaderHelperImpl2(boolean recreateAdapterOnLoad) {
		mRecreateAdapterOnLoad = recreateAdapterOnLoad;
	}

	@Override
	public QMArrayViewHolderAdapter2<T> getAdapter() {
		return mAdapter;
	}

	@Override
	public void onLoadFinished(ArrayList<T> data, AdapterFactory<QMArrayViewHolderAdapter2<T>, ArrayList<T>> factory) {
		if (mAdapter == null || mRecreateAdapterOnLoad) {
			mAdapter = factory.createListAdapter(data);
		} else {
			mAdapter.setList(data);
		}
	}

	@Override
	public void onLoaderReset() {
	}
}
