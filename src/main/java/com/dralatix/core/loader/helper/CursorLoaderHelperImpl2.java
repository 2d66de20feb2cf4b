package com.dralatix.core.loader.helper;

import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;

/**
 * Loader helper for cursor lists: the first cursor makes the adapter, later cursors are swapped in
 * and the cursor they replace is closed.
 */
public class CursorLoaderHelperImpl2 implements LoaderAdapterHelper<QMCursorBaseAdapter2, Cursor> {

	private QMCursorBaseAdapter2 mAdapter;

	@Override
	public QMCursorBaseAdapter2 getAdapter() {
		return mAdapter;
	}

	@Override
	public void onLoadFinished(Cursor data, AdapterFactory<QMCursorBaseAdapter2, Cursor> factory) {
		if (mAdapter == null) {
			mAdapter = factory.createListAdapter(data);
		} else {
			closeCursor(mAdapter.swapCursor(data));
		}
	}

	@Override
	public void onLoaderReset() {
		if (mAdapter != null) {
			closeCursor(mAdapter.swapCursor(null));
		}
	}

	private void closeCursor(Cursor old) {
		if (old != null) {
			old.close();
		}
	}
}
